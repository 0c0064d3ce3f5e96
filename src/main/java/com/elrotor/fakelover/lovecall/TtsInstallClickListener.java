/*
 * Asks the system to open the text-to-speech data installer, then closes the TTS dialog.
 */
package com.elrotor.fakelover.lovecall;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;

final class TtsInstallClickListener implements View.OnClickListener {
    final MainActivity activity;

    TtsInstallClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        } catch (Exception e2) {
        }
        // This line sits outside the try, so the dialog closes even when no activity handles the
        // install intent.
        this.activity.ttsDialog.dismiss();
    }
}
