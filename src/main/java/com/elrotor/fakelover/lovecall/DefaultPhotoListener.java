/*
 * Resets the caller photo to the bundled default picture. It decodes `defaultpic`, scales it,
 * shows it in the setup activity's photo view, saves an empty `photopath` preference, and then
 * closes the photo dialog.
 */
package com.elrotor.fakelover.lovecall;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

final class DefaultPhotoListener implements View.OnClickListener {

	final PhotoDialogListener dialogListener;

	DefaultPhotoListener(PhotoDialogListener photodialoglistener) {
		dialogListener = photodialoglistener;
	}

	public final void onClick(View view) {
		try {
			dialogListener.activity.photoBitmap = BitmapFactory.decodeResource(dialogListener.activity.
									  			getResources(),
									  			R.drawable.defaultpic);
			// Both sides are scaled to `screenWidth / 2` with filtering; for example, 720 gives
			// 360 by 360, so the source's aspect ratio is not kept.
			dialogListener.activity.photoBitmap = Bitmap.createScaledBitmap(
									   dialogListener.activity.photoBitmap,
									   dialogListener.activity.screenWidth / 2,
									   dialogListener.activity.screenWidth / 2,
									   true);
			dialogListener.activity.photoView.setImageBitmap(dialogListener.activity.photoBitmap);
			SharedPreferences.Editor editor = dialogListener.activity.prefs.edit();
			// The empty string replaces any stored photo path.
			editor.putString("photopath", "");
			editor.commit();
			dialogListener.activity.dialog.dismiss();
		} catch (Exception exception) {
		}
	}
}
