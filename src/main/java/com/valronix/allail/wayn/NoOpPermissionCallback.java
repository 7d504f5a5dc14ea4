package com.valronix.allail.wayn;

import java.util.List;

/** Permission listener that ignores both callbacks*/
class NoOpPermissionCallback implements b.d.a.a.c.a_2 {
    final MainActivity activity;

    NoOpPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(List<String> list) {
    }

    @Override
    public void a(boolean neverAsk) {
    }
}
