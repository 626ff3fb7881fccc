/*
 * Holds the embedded-synthesis settings as strings. Of its own fields, only the three resource
 * paths have getters; EngineFactory.EngineHolder.check reads them, and a path that is set but is
 * not a file stops an offline engine from loading and sends a mixed one to online synthesis. The
 * two numeric switches are checked by ParamValidator: each returns 0 and stores the value, or
 * returns the TTS_PARAMETER_INVALID code and keeps the old value.
 */
package app.module.synth.params.offline;

import app.constants.ErrorCode;
import app.settings.TextConfig;
import app.util.ParamValidator;

/**
 * Options of the offline (embedded) synthesis, including its resource files.
 */
public class OfflineParams extends TextConfig<OfflineParams> {
    private String appCode;
    private String sampleRate;
    private String spec;
    /**
     * A null path counts as not set, and check does not report it as missing.
     */
    private String textDatPath;
    private String speechDatPath;
    private String licenseFilePath;
    /**
     * Both switches start at "0" and keep that value until a valid one is accepted.
     */
    private String customSynth = "0";
    private String vocoderOptimization = "0";

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setSampleRate(String sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setTextDatPath(String textDatPath) {
        this.textDatPath = textDatPath;
    }

    public String getTextDatPath() {
        return textDatPath;
    }

    public void setSpeechDatPath(String speechDatPath) {
        this.speechDatPath = speechDatPath;
    }

    public String getSpeechDatPath() {
        return speechDatPath;
    }

    public void setLicenseFilePath(String licenseFilePath) {
        this.licenseFilePath = licenseFilePath;
    }

    public String getLicenseFilePath() {
        return licenseFilePath;
    }

    /**
     * Numeric switch; anything else is refused with TTS_PARAMETER_INVALID.
     */
    public int setCustomSynth(String customSynth) {
        if (!ParamValidator.isValid(customSynth)) {
            return ErrorCode.TTS_PARAMETER_INVALID.getCode();
        }
        this.customSynth = customSynth;
        // 0 means accepted; a refusal returns the error's number instead, e.g. 2001.
        return 0;
    }

    /**
     * Numeric switch; anything else is refused with TTS_PARAMETER_INVALID.
     */
    public int setVocoderOptimization(String vocoderOptimization) {
        if (!ParamValidator.isValid(vocoderOptimization)) {
            return ErrorCode.TTS_PARAMETER_INVALID.getCode();
        }
        this.vocoderOptimization = vocoderOptimization;
        return 0;
    }
}
