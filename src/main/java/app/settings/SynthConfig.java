/*
 * Groups the online and offline synthesis params with the mix mode. Speed, volume, pitch and the
 * XML limit are written to both param sets at once, so either engine type sees the same values.
 */
package app.settings;

import app.base.ConfigBase;
import app.constants.ErrorCode;
import app.constants.MixMode;
import app.module.synth.params.offline.OfflineParams;
import app.module.synth.params.online.OnlineParams;
import app.util.ParamValidator;

public class SynthConfig extends ConfigBase<SynthConfig> {
    private OnlineParams textOptions = new OnlineParams();
    private OfflineParams audioOptions = new OfflineParams();
    /**
     * Null until setMode is called. ParamDispatcher sets it from MIX_MODE.
     */
    private MixMode mode;


    public void setMode(MixMode mode) {
        this.mode = mode;
    }

    public void setVolume(String volume) {
        textOptions.setVolume(volume);
        audioOptions.setVolume(volume);
    }


    public OnlineParams getTextOptions() {
        return textOptions;
    }

    public void setPitch(String pitch) {
        textOptions.setPitch(pitch);
        audioOptions.setPitch(pitch);
    }

    public OfflineParams getAudioOptions() {
        return audioOptions;
    }

    public void setSpeed(String speed) {
        textOptions.setSpeed(speed);
        audioOptions.setSpeed(speed);
    }

    public MixMode getMode() {
        return mode;
    }

    /**
     * xml解析参数
     */
    public int setParameter(String param) {
        // Valid input sets the limit on both param sets and returns 0. Anything else changes
        // nothing and returns the TTS_PARAMETER_INVALID code.
        if (ParamValidator.isValid(param)) {
            textOptions.setLimit(param);
            audioOptions.setLimit(param);
            return 0;
        }
        return ErrorCode.TTS_PARAMETER_INVALID.getCode();
    }
}
