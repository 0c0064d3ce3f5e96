/*
 * Robolectric tests for the two setup screens. The first screen edits the caller's name, number
 * and photo; the second edits the delay, vibration, ringtone and spoken text, then schedules the
 * call. Each test drives clicks and activity results through shadows and checks the package-named
 * preferences that the screens write.
 */
package com.elrotor.fakelover.lovecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.elrotor.fakelover.lovecall.HomeTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Spinner;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class CallSetupTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
	/**
	 * One file is the camera's output, the crop's input and the saved photo. Tests delete it
	 * before a result, so a non-zero length proves a fresh write.
	 */
	private final File lover = new File(Environment.getExternalStorageDirectory(), "FakeLoverCall/lover.jpg");

	@Before
	public void resetShared() {
		// Home loads its interstitial only while this flag is 1 and then sets it to 2 (see
		// HomeTest). Resetting it keeps every test on the first-launch path whatever the test
		// order.
		NetUtils.sharedFlag = 1;
	}

	private static int icon(Activity activity, int id) {
		// Returns the drawable resource the ImageView was given, so the on and off icons compare
		// as resource ids.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The colour at the middle of the caller's photo as shown. */
	private static int centre(CallSetupActivity setup) {
		Bitmap shown = ((BitmapDrawable) setup.photoView.getDrawable()).getBitmap();
		// For an 8 by 8 image this reads pixel (4, 4).
		return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
	}

	private static Intent bitmapResult() {
		// Mimics a crop app's reply, which carries the cropped image as a Bitmap in the "data"
		// extra.
		return new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
	}

	@Test
	public void firstSetupShowsSavedOrDefaultCallerAndNextSavesTrimmed() {
		// With nothing saved, the fields show the R.string.name and R.string.phno defaults.
		CallSetupActivity setup = Robolectric.buildActivity(CallSetupActivity.class).setup().get();
		assertEquals(context.getString(R.string.name), text(setup, R.id.nameEdit));
		assertEquals(context.getString(R.string.phno), text(setup, R.id.phnoEdit));

		prefs.edit().putString("name", "Anna").putString("phno", "555 0101").commit();
		setup = Robolectric.buildActivity(CallSetupActivity.class).setup().get();
		assertEquals("Anna", text(setup, R.id.nameEdit));
		assertEquals("555 0101", text(setup, R.id.phnoEdit));

		setup.nameEdit.setText("  Bea  ");
		setup.phoneEdit.setText(" 555 0102 ");
		// Next saves both fields trimmed and starts the second screen for a result with request
		// code 0. That result later closes this screen, as the save test shows.
		setup.findViewById(R.id.next).performClick();
		assertEquals("Bea", prefs.getString("name", null));
		assertEquals("555 0102", prefs.getString("phno", null));
		ShadowActivity.IntentForResult next = shadowOf(setup).getNextStartedActivityForResult();
		assertEquals(CallSetupActivity2.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(0, next.requestCode);
	}

	@Test
	public void cameraCapturesIntoLoverJpgThenCropsAndSaves() {
		CallSetupActivity setup = Robolectric.buildActivity(CallSetupActivity.class).setup().get();
		// The pic button opens the source dialog, and the camera button must dismiss it before
		// launching the capture.
		setup.findViewById(R.id.pic).performClick();
		setup.dialog.findViewById(R.id.camera).performClick();
		assertFalse(setup.dialog.isShowing());
		ShadowActivity.IntentForResult capture = shadowOf(setup).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		assertEquals(Uri.fromFile(lover), capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// 1 is CallSetupActivity.cameraRequestCode.
		assertEquals(1, capture.requestCode);

		// The capture reply carries nothing; the image is already in lover.jpg, so the activity
		// crops that same file.
		shadowOf(setup).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
		ShadowActivity.IntentForResult crop = shadowOf(setup).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(Uri.fromFile(lover), crop.intent.getData());

		// Deleted so the check below passes only if the crop handler wrote the returned bitmap
		// back to lover.jpg.
		lover.delete();
		shadowOf(setup).receiveResult(crop.intent, Activity.RESULT_OK, bitmapResult());
		assertTrue(lover.length() > 0);
		assertEquals(lover.getAbsolutePath(), prefs.getString("photopath", ""));
	}

	@Test
	public void galleryPickSavesThePickedImageAndDefaultRestoresTheBundledOne() throws Exception {
		// A solid blue 8 by 8 PNG, so the centre pixel shows which image the screen displays.
		File picked = File.createTempFile("picked", ".png");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			Bitmap blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
			blue.eraseColor(Color.BLUE);
			blue.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		CallSetupActivity setup = Robolectric.buildActivity(CallSetupActivity.class).setup().get();
		setup.findViewById(R.id.pic).performClick();
		setup.dialog.findViewById(R.id.gallery).performClick();
		assertFalse(setup.dialog.isShowing());
		ShadowActivity.IntentForResult pick = shadowOf(setup).getNextStartedActivityForResult();
		assertEquals("image/*", pick.intent.getType());
		// 3 is CallSetupActivity.pickRequestCode.
		assertEquals(3, pick.requestCode);

		lover.delete();
		// With a file URI, the picked image is copied into lover.jpg, saved as photopath and
		// shown.
		shadowOf(setup).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertTrue(lover.length() > 0);
		assertEquals(lover.getAbsolutePath(), prefs.getString("photopath", ""));
		assertEquals(Color.BLUE, centre(setup));

		// Galleries mostly answer with a content URI, whose path names no file.
		Uri content = Uri.parse("content://media/external/images/media/7");
		// The shadow resolver serves this URI from the same blue file, so the activity must read
		// through the content resolver to fill lover.jpg.
		shadowOf(context.getContentResolver()).registerInputStream(content, new FileInputStream(picked));
		lover.delete();
		shadowOf(setup).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(content));
		assertTrue(lover.length() > 0);

		// Close only dismisses the dialog and leaves the saved path untouched.
		setup.findViewById(R.id.pic).performClick();
		setup.dialog.findViewById(R.id.close).performClick();
		assertFalse(setup.dialog.isShowing());
		assertEquals(lover.getAbsolutePath(), prefs.getString("photopath", ""));

		// Default stores an empty photopath and shows the bundled image, whose centre pixel is
		// 0xFFF48FB1.
		setup.findViewById(R.id.pic).performClick();
		setup.dialog.findViewById(R.id.defaultbtn).performClick();
		assertFalse(setup.dialog.isShowing());
		assertEquals("", prefs.getString("photopath", null));
		assertEquals(0xFFF48FB1, centre(setup));
	}

	@Test
	public void secondSetupKeepsDelayAndTogglesInPreferences() {
		CallSetupActivity2 setup = Robolectric.buildActivity(CallSetupActivity2.class).setup().get();
		assertEquals(R.drawable.on, icon(setup, R.id.vibrationBtn));
		assertEquals(R.drawable.on, icon(setup, R.id.ringtoneBtn));
		Spinner spinner = (Spinner) setup.findViewById(R.id.spinner1);
		// There are nine delay choices. Position 3 stores both the index and its delay of 30000
		// ms, so reopening can restore the spinner and the scheduler can use the time directly.
		assertEquals(9, spinner.getCount());
		// Calls the listener directly with position and id 3, as a user's choice would.
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 3, 3);
		assertEquals(3, prefs.getInt("position", 0));
		assertEquals(30000L, prefs.getLong("time", 0));

		// Each click flips the stored boolean and swaps the icon. The ringtone button is clicked
		// twice to show it turns back on.
		setup.findViewById(R.id.vibrationBtn).performClick();
		assertFalse(prefs.getBoolean("vibration", true));
		assertEquals(R.drawable.off, icon(setup, R.id.vibrationBtn));
		setup.findViewById(R.id.ringtoneBtn).performClick();
		assertFalse(prefs.getBoolean("ringtone", true));
		assertEquals(R.drawable.off, icon(setup, R.id.ringtoneBtn));
		setup.findViewById(R.id.ringtoneBtn).performClick();
		assertTrue(prefs.getBoolean("ringtone", false));
		assertEquals(R.drawable.on, icon(setup, R.id.ringtoneBtn));

		// A fresh activity must restore all three settings from preferences.
		CallSetupActivity2 reopened = Robolectric.buildActivity(CallSetupActivity2.class).setup().get();
		assertEquals(3, ((Spinner) reopened.findViewById(R.id.spinner1)).getSelectedItemPosition());
		assertEquals(R.drawable.off, icon(reopened, R.id.vibrationBtn));
		assertEquals(R.drawable.on, icon(reopened, R.id.ringtoneBtn));
	}

	@Test
	public void saveSchedulesTheCallAndClosesEverySetupScreen() {
		prefs.edit().putInt("position", 3).putLong("time", 30000L).commit();
		CallSetupActivity2 setup2 = Robolectric.buildActivity(CallSetupActivity2.class).setup().get();
		setup2.readTextEdit.setText("  See you tonight  ");
		// Taken before the click so the alarm time is bounded: it must fall 30 s after some moment
		// between this and the check.
		long before = System.currentTimeMillis();
		setup2.findViewById(R.id.save).performClick();
		assertEquals("See you tonight", prefs.getString("readtext", null));
		// isset tells MyService, when the alarm fires, that a call is pending (see CallTest).
		assertTrue(prefs.getBoolean("isset", false));
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertTrue(alarm.triggerAtTime >= before + 30000L && alarm.triggerAtTime <= System.currentTimeMillis() + 30000L);
		Intent alarmIntent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(MyService.class.getName(), alarmIntent.getComponent().getClassName());
		// Resolving proves MyService is declared in the manifest, so the alarm's PendingIntent has
		// a target.
		assertNotNull(context.getPackageManager().resolveService(alarmIntent, 0));
		assertTrue(setup2.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(setup2).getResultCode());

		CallSetupActivity setup = Robolectric.buildActivity(CallSetupActivity.class).setup().get();
		setup.findViewById(R.id.next).performClick();
		// Feeding RESULT_OK back makes the first screen finish with RESULT_OK too. The same reply
		// makes home finish, so one save closes the whole stack.
		shadowOf(setup).receiveResult(shadowOf(setup).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
		assertTrue(setup.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());

		MainActivity home = HomeTest.home();
		home.findViewById(R.id.lovercall).performClick();
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
		assertTrue(home.isFinishing());
	}
}
