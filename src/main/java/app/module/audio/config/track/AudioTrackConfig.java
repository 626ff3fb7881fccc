package app.module.audio.config.track;

import app.settings.RateConfig;

/**
 * AudioTrack options: speed holds the stream type (3 = AudioManager.STREAM_MUSIC) and the
 * notification count the playback progress reports per second.
 */
public class AudioTrackConfig extends RateConfig<AudioTrackConfig> {
}
