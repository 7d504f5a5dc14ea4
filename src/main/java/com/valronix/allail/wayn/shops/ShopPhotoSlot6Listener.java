/*
 * Click handler that sets RegisterShops.pos to 6 before calling its choosePhotoSource, so the slot
 * is recorded first.
 */
package com.valronix.allail.wayn.shops;

import android.view.View;

class ShopPhotoSlot6Listener implements View.OnClickListener {
    final RegisterShops shop;

    ShopPhotoSlot6Listener(RegisterShops shop) {
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        shop.pos = 6;

        shop.choosePhotoSource();
    }
}
