/*
 * Acts on a choice in the edit activity's photo-source dialog by comparing the chosen label's
 * text. The label is checked against fixed Arabic, English and French strings. The camera choice
 * creates an empty MediaStore image entry and stores its URI in activity.cameraUri. The camera is
 * then told to write to that entry. The gallery choice opens an image picker. Both start with
 * request code 1.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;

class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
	final EditApartmentsF activity;
	final CharSequence[] options;
	PhotoSourceDialogListener(EditApartmentsF activity, CharSequence[] options) {
		this.activity = activity;
		this.options = options;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent pickPhoto = null;
		if (options[which].equals("إلتقاط صورة") || options[which].equals("take a picture")|| options[which].equals("prendre une photo")) {
			dialog.dismiss();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// From Android M on, if storage or camera permission is missing, a request is sent
				// with code 2 and the tap ends there. The user must choose the camera again after
				// granting.
				if (activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED
						|| activity.checkSelfPermission(android.Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(activity,
							new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA},
							2);
					return;
				}
				// The URI is stored on the activity before launch because the capture is written
				// there and the result may carry no data.
				activity.cameraUri = activity.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new android.content.ContentValues());
				pickPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			} else {
				activity.cameraUri = activity.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new android.content.ContentValues());
				pickPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			}
			pickPhoto.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
		} else if (options[which].equals("إختيار من المعرض") || options[which].equals("Select from gallery") || options[which].equals("Sélectionner dans la galerie")) {
			dialog.dismiss();
			pickPhoto = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		} else if (options[which].equals("إلغاء") || options[which].equals("cancel")) {
			dialog.dismiss();
			return;
		}
		// A label that matches none of the strings leaves pickPhoto null, so nothing is launched.
		if (pickPhoto == null) {
			return;
		}
		activity.startActivityForResult(pickPhoto, 1);
	}
}
