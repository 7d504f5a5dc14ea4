package com.valronix.allail.wayn.shops;

import android.view.View;

class ShopOptionZeroListener implements View.OnClickListener {
    final RegisterShops shops;

    ShopOptionZeroListener(RegisterShops shops) {
        this.shops = shops;
    }

    @Override
    public void onClick(View v) {
        shops.pos = 0;
        shops.choosePhotoSource();
    }
}
