package app.api.callback;

import app.settings.SynthRequest;

/**
 * Receives synthesized audio (getAudioBytes) or an error (getListener) for each request.
 */
public interface TtsCallback {
    void onResult(SynthRequest request);
}
