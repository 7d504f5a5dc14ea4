/*
 * Click handler that sets RegisterShops.pos to 4 before calling its choosePhotoSource, so the slot
 * is recorded first.
 */
package com.valronix.allail.wayn.shops;

import android.view.View;

class ShopPhotoSlot4Listener implements View.OnClickListener {
    final RegisterShops shop;

    ShopPhotoSlot4Listener(RegisterShops shop) {
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        shop.pos = 4;

        shop.choosePhotoSource();
    }
}
