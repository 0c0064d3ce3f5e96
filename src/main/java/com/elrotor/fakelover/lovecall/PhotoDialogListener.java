/*
 * Opens the photo-source dialog for `CallSetupActivity` and wires its four buttons. The dialog is
 * stored on the activity, and each child listener gets this object and reaches the activity
 * through it, which lets them update the photo and dismiss the dialog.
 */
package com.elrotor.fakelover.lovecall;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

final class PhotoDialogListener implements View.OnClickListener {

	final CallSetupActivity activity;

	PhotoDialogListener(CallSetupActivity setup) {
		activity = setup;
	}

	public final void onClick(View view) {
		try {
			activity.dialog = new Dialog(activity);
			activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			activity.dialog.setContentView(R.layout.photodialog);
			// The dialog is not cancelable, so back presses and outside touches do not close it;
			// only the button handlers dismiss it.
			activity.dialog.setCancelable(false);
			activity.dialog.show();

			// The buttons are looked up after `show`, in the content view set above; a missing id
			// gives null, and the resulting exception is swallowed.
			Button cameraBtn = (Button) activity.dialog.findViewById(R.id.camera);
			Button libBtn = (Button) activity.dialog.findViewById(R.id.gallery);
			Button closeBtn = (Button) activity.dialog
					.findViewById(R.id.close);
			Button defaultBtn = (Button) activity.dialog.findViewById(R.id.defaultbtn);
			
			cameraBtn.setOnClickListener(new CameraButtonListener(this));
			libBtn.setOnClickListener(new GalleryButtonListener(this));
			closeBtn.setOnClickListener(new DismissDialogListener(this));
			defaultBtn.setOnClickListener(new DefaultPhotoListener(this));
		} catch (Exception exception) {
		}
	}
}
