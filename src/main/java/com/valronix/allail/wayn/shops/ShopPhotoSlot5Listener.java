/*
 * Click handler that sets RegisterShops.pos to 5 before calling its choosePhotoSource, so the slot
 * is recorded first.
 */
package com.valronix.allail.wayn.shops;

import android.view.View;

class ShopPhotoSlot5Listener implements View.OnClickListener {
    final RegisterShops shop;

    ShopPhotoSlot5Listener(RegisterShops shop) {
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        shop.pos = 5;

        shop.choosePhotoSource();
    }
}
