/*
 * Handles the photo dialog's gallery button. It closes the dialog and lets the user pick an image
 * of any type. The choice returns to the activity under pickRequestCode, and failures are dropped
 * without notice.
 */
package com.elrotor.fakelover.lovecall;

import android.content.Intent;
import android.view.View;

final class GalleryButtonListener implements View.OnClickListener {

	final PhotoDialogListener dialogListener;

	GalleryButtonListener(PhotoDialogListener photodialoglistener) {
		dialogListener = photodialoglistener;
	}

	public final void onClick(View view) {
		try {
			dialogListener.activity.dialog.dismiss();
			Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
			pickIntent.setType("image/*");
			dialogListener.activity.startActivityForResult(pickIntent, CallSetupActivity.pickRequestCode);
		} catch (Exception exception) {
		}
	}
}
