/*
 * Click handler that sets RegisterShops.pos to 3 before calling its choosePhotoSource, so the slot
 * is recorded first.
 */
package com.valronix.allail.wayn.shops;

import android.view.View;

class ShopPhotoSlot3Listener implements View.OnClickListener {
    final RegisterShops shop;

    ShopPhotoSlot3Listener(RegisterShops shop) {
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        shop.pos = 3;

        shop.choosePhotoSource();
    }
}
