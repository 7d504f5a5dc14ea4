/*
 * Click listener that stores slot 0 in RegisterShops.pos before calling choosePhotoSource, so that
 * call knows which slot was tapped.
 */
package com.valronix.allail.wayn.shops;

import android.view.View;

class ShopPhotoSlot0Listener implements View.OnClickListener {
    final RegisterShops shops;

    ShopPhotoSlot0Listener(RegisterShops shops) {
        this.shops = shops;
    }

    @Override
    public void onClick(View v) {
        shops.pos = 0;
        shops.choosePhotoSource();
    }
}
