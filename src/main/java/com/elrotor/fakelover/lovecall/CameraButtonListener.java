/*
 * Handles the photo dialog's camera button. It closes the dialog, then asks a camera app to write
 * its shot straight into the activity's photoFile. The request is tagged with cameraRequestCode so
 * the result returns to CallSetupActivity. Any failure, such as no camera app, is ignored.
 */
package com.elrotor.fakelover.lovecall;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

final class CameraButtonListener implements View.OnClickListener {

	final PhotoDialogListener dialogListener;

	CameraButtonListener(PhotoDialogListener photodialoglistener) {
		dialogListener = photodialoglistener;
	}

	public final void onClick(View view) {
		try {
			dialogListener.activity.dialog.dismiss();
			Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(dialogListener.activity.photoFile));
			dialogListener.activity.startActivityForResult(captureIntent, CallSetupActivity.cameraRequestCode);
		} catch (Exception exception) {
		}
	}
}
