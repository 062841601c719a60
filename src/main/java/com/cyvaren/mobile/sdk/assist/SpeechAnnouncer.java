/*
 * Speaks status messages through Android text-to-speech, but only when accessibility with touch
 * exploration is on and the message differs from the one last spoken. The constructor looks up the
 * AccessibilityManager and starts the speech engine, which initialises asynchronously; its
 * callback selects US English once the engine is usable. announce applies the enable and duplicate
 * checks, stops any speech in progress, records the message and speaks it.
 */
package com.cyvaren.mobile.sdk.assist;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.accessibility.AccessibilityManager;

import com.cyvaren.mobile.sdk._internal.capture.CaptureConfig;
import com.cyvaren.mobile.sdk._internal.dagger.Lifecycle;
import com.cyvaren.mobile.sdk._internal.dagger.Scoped;

import java.util.Locale;

@Scoped
public class SpeechAnnouncer implements CaptureConfig {
    private TextToSpeech tts = null;

    private AccessibilityManager accessibilityManager;

    private String lastMessage;

    public SpeechAnnouncer(Context context) {
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // If initialisation reports ERROR, the language is left unset.
                if (status != TextToSpeech.ERROR) {
                    try {
                        tts.setLanguage(Locale.US);
                    }
                    catch (com.cyvaren.kmc.kut.utilities.error.IllegalArgumentException ignored) { }
                }
            }
        });
    }

    private void release(Lifecycle owner) {
        tts.shutdown();
    }

    private boolean shouldSpeak(String message) {
        // Duplicate suppression compares with equals against the last spoken text. The message
        // must not be null. For example, announcing "Hold steady" twice in a row speaks it once.
        return isTalkBackEnabled() && !message.equals(lastMessage);
    }

    private boolean isTalkBackEnabled() {
        return accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
    }

    private void stopSpeaking() {
        if (tts != null) {
            tts.stop();
        }
    }

    @Override
    public void announce(String message) {
        if (!shouldSpeak(message)) {
            return;
        }

        stopSpeaking();

        // lastMessage changes only when something is actually spoken. While touch exploration is
        // off, messages are not recorded, so the first one after it turns on is never treated as a
        // repeat.
        lastMessage = message;

        // QUEUE_FLUSH discards anything still queued, so only the newest message is heard.
        tts.speak(message, TextToSpeech.QUEUE_FLUSH, null);
    }
}
