/*
 * Holds the audio track settings. setLevel, which is fed from the STREAM_TYPE parameter, stores
 * its value as the track config's speed.
 */
package app.settings;

import app.base.ConfigBase;
import app.module.audio.config.track.AudioTrackConfig;

public class AudioConfig extends ConfigBase<AudioConfig> {
    private AudioTrackConfig options = new AudioTrackConfig();


    /**
     * 音频模块参数配置器
     */
    public void setLevel(int level) {
        options.setSpeed(level);
    }


    public AudioTrackConfig getOptions() {
        return options;
    }


}
