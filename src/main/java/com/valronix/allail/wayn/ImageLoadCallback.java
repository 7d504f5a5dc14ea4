/*
 * Picasso target that shows a downloaded image in edit's imageView, keeps it as edit.cameraBitmap
 * and closes edit's progress dialog whether the load succeeds or fails.
 */
package com.valronix.allail.wayn;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

class ImageLoadCallback implements com.squareup.picasso.Target {
        final Edit edit;
        ImageLoadCallback(Edit edit) {
                this.edit = edit;
        }
        @Override
        public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
                // Set the loaded image to the ImageView
                edit.imageView.setImageBitmap(bitmap);

                // Store the bitmap in edit and dismiss the progress dialog
                edit.cameraBitmap = bitmap;
                // The dialog is closed both when toString gives text and when it throws; only an
                // empty string leaves it open.
                try {
                        String temp = bitmap.toString();
                        if (temp.length() > 0) {
                                edit.progressDialog.dismiss();
                        }
                } catch (Exception e) {
                        edit.progressDialog.dismiss();
                }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
                edit.progressDialog.dismiss();
        }

        /**
         * Nothing happens before loading starts; the progress dialog is not opened here.
         */
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
}
