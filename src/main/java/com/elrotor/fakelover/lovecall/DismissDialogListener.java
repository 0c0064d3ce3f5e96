/*
 * Close button of the photo dialog: it dismisses the `Dialog` held on the setup activity, and any
 * exception, such as a null dialog, is swallowed.
 */
package com.elrotor.fakelover.lovecall;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

	final PhotoDialogListener dialogListener;

	DismissDialogListener(PhotoDialogListener photodialoglistener) {
		dialogListener = photodialoglistener;
	}

	public final void onClick(View view) {
		try {
			dialogListener.activity.dialog.dismiss();
		} catch (Exception exception) {
		}
	}
}
