/*
 * Click handler that sets RegisterShops.pos to 8 before calling its choosePhotoSource, so the slot
 * is recorded first.
 */
package com.valronix.allail.wayn.shops;

import android.view.View;

class ShopPhotoSlot8Listener implements View.OnClickListener {
    final RegisterShops shop;

    ShopPhotoSlot8Listener(RegisterShops shop) {
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        shop.pos = 8;

        shop.choosePhotoSource();
    }
}
