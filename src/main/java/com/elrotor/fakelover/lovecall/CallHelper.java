/*
 * Wraps one TextToSpeech engine for the call screen: speak drops anything still queued and says
 * the new text, stop silences it, and destroy shuts the engine down for good.
 */
package com.elrotor.fakelover.lovecall;

import android.speech.tts.TextToSpeech;

/**
 * The call's speech: reads the saved text aloud once the call is accepted.
 */
final class CallHelper {
	private final TextToSpeech textToSpeech;

	CallHelper(CallingActivity activity) {
		textToSpeech = new TextToSpeech(activity, null);
	}

	final void speak(String text) {
		textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
	}

	final void stop() {
		textToSpeech.stop();
	}

	final void destroy() {
		textToSpeech.shutdown();
	}
}
