/*
 * Click handler that sets RegisterShops.pos to 2 before calling its choosePhotoSource, so the slot
 * is recorded first.
 */
package com.valronix.allail.wayn.shops;

import android.view.View;

class ShopPhotoSlot2Listener implements View.OnClickListener {
    final RegisterShops shop;

    ShopPhotoSlot2Listener(RegisterShops shop) {
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        shop.pos = 2;

        shop.choosePhotoSource();
    }
}
