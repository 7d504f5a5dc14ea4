package com.valronix.allail.wayn;

import android.view.View;

class Register2RetryListener implements View.OnClickListener {
    final Register2 register;

    Register2RetryListener(Register2 register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        this.register.showImageSourceDialog();
    }
}
