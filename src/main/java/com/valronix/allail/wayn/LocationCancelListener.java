/*
 * Closes a location dialog with cancel, which, unlike dismiss, also fires any cancel listener set
 * on that dialog.
 */
package com.valronix.allail.wayn;

/**
 * Location cancel listener
 */
class LocationCancelListener implements android.content.DialogInterface.OnClickListener {
    final LocationPickerActivity activity;

    LocationCancelListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
