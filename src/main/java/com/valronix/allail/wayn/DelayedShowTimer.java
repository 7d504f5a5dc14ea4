/*
 * Calls show() on InfoWindowToast's static toast at every countdown tick and once more when the
 * countdown finishes, so the toast is shown repeatedly for the given duration.
 */
package com.valronix.allail.wayn;

import android.os.CountDownTimer;

class DelayedShowTimer extends CountDownTimer {
    final InfoWindowToast owner;

    DelayedShowTimer(InfoWindowToast owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        InfoWindowToast.toast.show();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        InfoWindowToast.toast.show();
    }
}
