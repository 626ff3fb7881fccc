/*
 * Plays each request by building a new static AudioTrack sized to its PCM bytes, with the stream
 * type read from the speed field of the AudioConfig options. play, pause and release all lock the
 * player, so a new play cannot interleave with a release.
 */
package app.module.audio.player;

import android.media.AudioFormat;
import android.media.AudioTrack;

import app.settings.AudioConfig;
import app.settings.SynthRequest;

/**
 * Plays 16-bit mono PCM through one static AudioTrack on the configured stream type.
 */
public class DefaultAudioPlayer implements AudioPlayer {
    private AudioConfig config = new AudioConfig();
    private AudioTrack track;

    @Override
    public void setConfig(AudioConfig config) {
        this.config = config;
    }

    /**
     * Stops whatever is playing and plays the request's audio bytes.
     */
    @Override
    public synchronized void play(SynthRequest request) {
        byte[] audio = request.getAudioBytes();
        // Clearing the low bit keeps the buffer a whole number of 16-bit mono frames, which a
        // static track needs; e.g. 1001 bytes become 1000.
        int size = request.getBufferSize() & ~1;
        if (audio == null || size <= 0) {
            return;
        }
        // The previous track is released first, so only one track exists and plays at a time.
        release();
        track = new AudioTrack(config.getOptions().getSpeed(), request.getSampleRate(), AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STATIC);
        track.write(audio, 0, size);
        track.play();
    }

    @Override
    public synchronized void pause() {
        // A track that is stopped, already paused or absent is left as it is.
        if (track != null && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            track.pause();
        }
    }

    @Override
    public synchronized void release() {
        if (track != null) {
            track.release();
            // Nulling the field makes a later pause or release do nothing until play builds a new
            // track.
            track = null;
        }
    }
}
