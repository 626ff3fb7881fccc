/*
 * Collects network-synthesis settings through setters. Each value is stored as given, without
 * checks, except the audio encoding, whose setter refuses null and returns an int status. Of its
 * own fields, only speaker has a getter; EngineHolder.apply matches it against the names of the
 * system voices.
 */
package app.module.synth.params.online;

import app.constants.AudioEncoding;
import app.constants.Bitrate;
import app.constants.ErrorCode;
import app.settings.TextConfig;

/**
 * Options of the online (network) synthesis.
 */
public class OnlineParams extends TextConfig<OnlineParams> {
    private String apiKey;
    private String secretKey;
    private String key;
    private String productId;
    private String url;
    private String proxyHost;
    /**
     * Stays 0 until set; no range check is made.
     */
    private int proxyPort;
    private String requestProtocol;
    private String requestEnableDns;
    /**
     * Matched by exact, case-sensitive name in EngineHolder.apply; a name that no voice has leaves
     * the engine's current voice in place.
     */
    private String speaker;
    private String style;
    private String territory;
    private String punctuation;
    private String background;
    /**
     * Starts as WAV; setAudioEncoding can replace it but can never clear it.
     */
    private AudioEncoding audioEncoding = AudioEncoding.WAV;
    /**
     * Stays null until set, and a null bitrate passed in is stored as given.
     */
    private Bitrate bitrate;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public void setRequestProtocol(String requestProtocol) {
        this.requestProtocol = requestProtocol;
    }

    public void setRequestEnableDns(String requestEnableDns) {
        this.requestEnableDns = requestEnableDns;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    /**
     * Name of the system voice to use, or null for the language's default.
     */
    public String getSpeaker() {
        return speaker;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }

    public void setPunctuation(String punctuation) {
        this.punctuation = punctuation;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * An unknown encoding (null) is refused with TTS_PARAMETER_INVALID and the old one kept.
     */
    public int setAudioEncoding(AudioEncoding audioEncoding) {
        // AudioEncoding.fromString returns null for an unknown name, so passing its result here
        // turns an unknown name into this refusal.
        if (audioEncoding == null) {
            return ErrorCode.TTS_PARAMETER_INVALID.getCode();
        }
        this.audioEncoding = audioEncoding;
        return 0;
    }

    public void setBitrate(Bitrate bitrate) {
        this.bitrate = bitrate;
    }
}
