/*
 * Robolectric tests for the call itself: the alarm service that opens the call screen, and the
 * ringing, accept, reject and end-call paths of CallingActivity. Timing is checked by advancing
 * the paused main looper's clock, so vibration and the call timer run without real waiting.
 */
package com.elrotor.fakelover.lovecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.elrotor.fakelover.lovecall.HomeTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;
import java.io.File;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CallTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
	private final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

	@Before
	public void ringtoneCanPlay() {
		// Registers a 30000 ms duration with no preparation delay for the default ringtone.
		// ShadowMediaPlayer has no info for an unregistered source, so the call screen's player
		// could not start.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Settings.System.DEFAULT_RINGTONE_URI),
				new ShadowMediaPlayer.MediaInfo(30000, 0));
	}

	private static CallingActivity call() {
		return Robolectric.buildActivity(CallingActivity.class).setup().get();
	}

	private static void idleFor(long millis) {
		// Runs every main-looper task due within millis, advancing the fake clock by that amount.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void alarmOpensTheCallScreenOnceWhenACallIsSet() {
		// With isset not set, the service starts no activity.
		Robolectric.buildService(MyService.class).create();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		prefs.edit().putBoolean("isset", true).commit();
		Robolectric.buildService(MyService.class).create();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CallingActivity.class.getName(), started.getComponent().getClassName());
		// The service clears isset after opening the screen, so a later run opens nothing; that is
		// the "once".
		assertFalse(prefs.getBoolean("isset", true));
	}

	@Test
	public void incomingCallShowsTheCallerRingsAndVibratesEachSecond() {
		// Stored with spaces to check that the screen trims them.
		prefs.edit().putString("name", " Anna ").putString("phno", " 555 0101 ").commit();
		ActivityController<CallingActivity> ringing = Robolectric.buildActivity(CallingActivity.class).setup();
		CallingActivity call = ringing.get();
		assertEquals("Anna", text(call, R.id.callername));
		assertEquals("555 0101", text(call, R.id.phno));
		assertTrue(call.ringtonePlayer.isPlaying());
		// Vibration is on at 0 ms, off by 800 ms and on again at 1000 ms: a burst shorter than 800
		// ms, repeated each second.
		assertTrue(shadowOf(vibrator).isVibrating());
		idleFor(800);
		assertFalse(shadowOf(vibrator).isVibrating());
		idleFor(200);
		assertTrue(shadowOf(vibrator).isVibrating());
		// Destroying the screen must stop the repeat, or the next second's burst would show.
		ringing.pause().stop().destroy();
		idleFor(1000);
		assertFalse(shadowOf(vibrator).isVibrating());

		((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		assertNull(call().ringtonePlayer);
	}

	@Test
	public void anUnreadableSavedPhotoOrFolderStillSetsUpTheScreens() throws Exception {
		File lover = new File(Environment.getExternalStorageDirectory(), "FakeLoverCall/lover.jpg");
		lover.getParentFile().mkdirs();
		// An empty file is no decodable image, yet setup must still get as far as wiring the
		// buttons.
		lover.createNewFile();
		prefs.edit().putString("photopath", lover.getAbsolutePath()).commit();
		assertTrue(Robolectric.buildActivity(CallSetupActivity.class).setup().get().findViewById(R.id.next).hasOnClickListeners());
		assertTrue(call().findViewById(R.id.accept).hasOnClickListeners());

		lover.delete();
		lover.getParentFile().delete();
		// A plain file where the folder should be means lover.jpg's directory cannot be created.
		lover.getParentFile().createNewFile();
		assertTrue(Robolectric.buildActivity(CallSetupActivity.class).setup().get().findViewById(R.id.next).hasOnClickListeners());
	}

	@Test
	public void acceptStopsRingingShowsEndCountsAndSpeaks() {
		prefs.edit().putString("readtext", "I miss you").commit();
		CallingActivity call = call();
		// Accept stops the ringtone, swaps accept and reject for end call, and speaks the saved
		// readtext through CallHelper.
		call.findViewById(R.id.accept).performClick();
		assertFalse(call.ringtonePlayer.isPlaying());
		assertEquals(View.GONE, call.findViewById(R.id.accept).getVisibility());
		assertEquals(View.GONE, call.findViewById(R.id.reject).getVisibility());
		assertEquals(View.VISIBLE, call.findViewById(R.id.endcall).getVisibility());
		assertEquals("I miss you", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

		// 65 s, and less than one more for the screen's once-a-second refresh.
		idleFor(65999);
		assertEquals("1:05", text(call, R.id.calling));
		// Ringing ended with accept, so no vibration is due either.
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void rejectStopsTheRingtoneAndClosesTheScreen() {
		CallingActivity call = call();
		call.findViewById(R.id.reject).performClick();
		// The player object remains after reject; only its playback stops.
		assertFalse(call.ringtonePlayer.isPlaying());
		assertTrue(call.isFinishing());
	}

	@Test
	public void endCallStopsAndReleasesSpeechAndClosesTheScreen() {
		CallingActivity call = call();
		call.findViewById(R.id.accept).performClick();
		call.findViewById(R.id.endcall).performClick();
		TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// End call stops the speech and then shuts the engine down, through CallHelper's stop and
		// destroy.
		assertTrue(shadowOf(speech).isStopped());
		assertTrue(shadowOf(speech).isShutdown());
		assertTrue(call.isFinishing());
	}
}
