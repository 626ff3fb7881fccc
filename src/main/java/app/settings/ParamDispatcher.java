/*
 * Routes string key/value settings into two config trees: SynthConfig, with the online and offline
 * synthesis params, and AudioConfig, with playback settings. setParam switches on the key and
 * converts the value wherever a setter needs a number or an enum. It returns a status code.
 * SynthEngine later reads these objects when building the synthesizer and the audio player.
 */
package app.settings;

import app.base.ConfigBase;
import app.constants.AudioEncoding;
import app.constants.Bitrate;
import app.constants.MixMode;
import app.constants.ParamKey;
import app.constants.TextEncoding;
import app.module.synth.params.offline.OfflineParams;
import app.module.synth.params.online.OnlineParams;

public class ParamDispatcher extends ConfigBase<ParamDispatcher> {
    private SynthConfig synthConfig = new SynthConfig();
    private AudioConfig audioConfig = new AudioConfig();


    /**
     * The result stays 0 except for the four keys whose setters report a code:
     * TTS_VOCODER_OPTIMIZATION, CUSTOM_SYNTH, OPEN_XML and AUDIO_ENCODE.
     */
    private int applyParam(ParamKey param, String value) {
        int result = 0;
        OfflineParams audioOptions = synthConfig.getAudioOptions();
        OnlineParams textOptions = synthConfig.getTextOptions();
        // The track config, seen through its RateConfig base, receives the notification rate.
        RateConfig rateConfig = audioConfig.getOptions();

        switch (param) {
            case KEY:
                textOptions.setKey(value);
                break;
            case PRODUCT_ID:
                textOptions.setProductId(value);
                break;
            case PUNCTUATION:
                textOptions.setPunctuation(value);
                break;
            case REQUEST_ENABLE_DNS:
                textOptions.setRequestEnableDns(value);
                break;
            case REQUEST_PROTOCOL:
                textOptions.setRequestProtocol(value);
                break;
            case SAMPLE_RATE:
                audioOptions.setSampleRate(value);
                break;
            case SPEAKER:
                textOptions.setSpeaker(value);
                break;
            case SPEC:
                audioOptions.setSpec(value);
                break;
            case STYLE:
                textOptions.setStyle(value);
                break;
            case URL:
                textOptions.setUrl(value);
                break;
            // Language is written to both param sets, so either mode picks it up.
            case LANGUAGE:
                textOptions.setLanguage(value);
                audioOptions.setLanguage(value);
                break;
            case TTS_VOCODER_OPTIMIZATION:
                result = audioOptions.setVocoderOptimization(value);
                break;
            case TEXT_DAT_PATH:
                audioOptions.setTextDatPath(value);
                break;
            case SPEECH_DAT_PATH:
                audioOptions.setSpeechDatPath(value);
                break;
            case CUSTOM_SYNTH:
                result = audioOptions.setCustomSynth(value);
                break;
            case TTS_LICENSE_FILE_PATH:
                audioOptions.setLicenseFilePath(value);
                break;
            case SECRET_KEY:
                textOptions.setSecretKey(value);
                break;
            case API_KEY:
                textOptions.setApiKey(value);
                break;
            // Integer.parseInt throws NumberFormatException on null or non-numeric text, and the
            // exception reaches the caller. For example, "8080" becomes 8080.
            case PROXY_PORT:
                textOptions.setProxyPort(Integer.parseInt(value));
                break;
            case PROXY_HOST:
                textOptions.setProxyHost(value);
                break;
            case APP_CODE:
                audioOptions.setAppCode(value);
                break;
            case TERRITORY:
                textOptions.setTerritory(value);
                break;
            case OPEN_XML:
                result = synthConfig.setParameter(value);
                break;
            // TEXT_ENCODE, AUDIO_ENCODE and BITRATE map the string to an enum through each type's
            // fromString.
            case TEXT_ENCODE:
                textOptions.setEncoding(TextEncoding.fromString(value));
                break;
            case AUDIO_ENCODE:
                result = textOptions.setAudioEncoding(AudioEncoding.fromString(value));
                break;
            case BITRATE:
                textOptions.setBitrate(Bitrate.fromString(value));
                break;
            // SynthConfig fans speed, volume and pitch out to both the online and offline params.
            case SPEED:
                synthConfig.setSpeed(value);
                break;
            case VOLUME:
                synthConfig.setVolume(value);
                break;
            case PITCH:
                synthConfig.setPitch(value);
                break;
            case MIX_MODE:
                MixMode mode = null;
                try {
                    mode = MixMode.valueOf(value);
                } catch (Exception ignored) {
                    mode = MixMode.DEFAULT;
                }
                synthConfig.setMode(mode);
                break;
            case BACKGROUND:
                textOptions.setBackground(value);
                break;
            case NOTIFICATION_COUNT_PER_SECOND:
                rateConfig.setNotificationCount(value);
                break;
            // Must parse as an int. The number goes to AudioConfig.setLevel, which stores it as
            // the track speed.
            case STREAM_TYPE:
                int level = Integer.parseInt(value);
                audioConfig.setLevel(level);
                break;
            // Unlisted keys change nothing and return 0.
            default:
                break;
        }
        return result;
    }


    public int setParam(ParamKey param, String value) {
        return applyParam(param, value);
    }


    public SynthConfig getSynthConfig() {
        return synthConfig;
    }

    public AudioConfig getAudioConfig() {
        return audioConfig;
    }

    public OnlineParams getTextOptions() {
        return synthConfig.getTextOptions();
    }

    public OfflineParams getAudioOptions() {
        return synthConfig.getAudioOptions();
    }
}
