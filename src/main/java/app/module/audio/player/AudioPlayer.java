package app.module.audio.player;

import app.settings.AudioConfig;
import app.settings.SynthRequest;

/**
 * Plays the PCM audio of a synthesized request.
 */
public interface AudioPlayer {

    void setConfig(AudioConfig config);

    void play(SynthRequest request);

    void pause();

    void release();
}
