/*
 * Click handler that sets RegisterShops.pos to 1 before calling its choosePhotoSource, so the slot
 * is recorded first.
 */
package com.valronix.allail.wayn.shops;

import android.view.View;

class ShopPhotoSlot1Listener implements View.OnClickListener {
    final RegisterShops shop;

    ShopPhotoSlot1Listener(RegisterShops shop) {
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        shop.pos = 1;

        shop.choosePhotoSource();
    }
}
