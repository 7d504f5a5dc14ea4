/*
 * Click handler that sets RegisterShops.pos to 7 before calling its choosePhotoSource, so the slot
 * is recorded first.
 */
package com.valronix.allail.wayn.shops;

import android.view.View;

class ShopPhotoSlot7Listener implements View.OnClickListener {
    final RegisterShops shop;

    ShopPhotoSlot7Listener(RegisterShops shop) {
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        shop.pos = 7;

        shop.choosePhotoSource();
    }
}
