package com.valronix.allail.wayn.shops;

import android.view.View;

class ShopOptionNineListener implements View.OnClickListener {
    final RegisterShops shops;

    ShopOptionNineListener(RegisterShops shops) {
        this.shops = shops;
    }

    @Override
    public void onClick(View v) {
        shops.pos = 9;
        shops.choosePhotoSource();
    }
}
