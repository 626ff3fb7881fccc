/*
 * Carrier handed to TtsCallback.onResult, bundling a result listener, the text, and audio output
 * details such as sample rate, bytes, voice, quality and buffer size. The static factories fill
 * the text, the listener or both. Every other field keeps its Java default (0 or null) until a
 * setter runs.
 */
package app.settings;

import app.api.engine.TtsResult;
import app.base.ConfigBase;
import app.constants.Voice;

public class SynthRequest extends ConfigBase<SynthRequest> {


    private TtsResult listener;
    private TextPayload text;
    private int sampleRate;
    private byte[] audioBytes;
    private Voice voice;
    private int quality;
    private int bufferSize;


    /**
     * Builds from the text first and then attaches the listener, so both are set.
     */
    public static SynthRequest newRequest(TextPayload text, TtsResult listener) {
        SynthRequest request = fromText(text);
        request.setListener(listener);
        return request;
    }


    /**
     * Used by SynthEngine.applyListener to report a result with no text attached.
     */
    public static SynthRequest fromListener(TtsResult listener) {
        SynthRequest request = new SynthRequest();
        request.setListener(listener);
        return request;
    }

    public static SynthRequest fromText(TextPayload text) {
        SynthRequest request = new SynthRequest();
        request.setText(text);
        return request;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setListener(TtsResult listener) {
        this.listener = listener;
    }

    public void setVoice(Voice voice) {
        this.voice = voice;
    }

    public void setText(TextPayload textInfo) {
        this.text = textInfo;
    }

    public void setLabel(String label) {
    }

    /**
     * Stores the given array reference, and getAudioBytes returns that same reference.
     */
    public void setAudioBytes(byte[] audioBytes) {
        this.audioBytes = audioBytes;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getQuality() {
        return quality;
    }

    public void setBufferSize(int size) {
        this.bufferSize = size;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public byte[] getAudioBytes() {
        return audioBytes;
    }

    public TextPayload getText() {
        return text;
    }

    public TtsResult getListener() {
        return listener;
    }

    public Voice getVoice() {
        return voice;
    }


}
