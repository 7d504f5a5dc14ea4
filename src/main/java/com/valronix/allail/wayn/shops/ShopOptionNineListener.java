package com.valronix.allail.wayn.shops;

import android.view.View;

class ShopOptionNineListener implements View.OnClickListener {
    final RegisterShops shops;

    ShopOptionNineListener(RegisterShops shops) {
        this.shops = shops;
    }

    @Override
    public void onClick(View v) {
        shops.photoSlot = 9;
        shops.openImagePicker();
    }
}
