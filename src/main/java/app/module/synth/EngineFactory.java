package app.module.synth;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.io.File;
import java.util.Locale;

import app.base.ConfigBase;
import app.constants.EngineType;
import app.constants.ErrorCode;
import app.constants.MixMode;
import app.module.synth.params.offline.OfflineParams;
import app.module.synth.params.online.OnlineParams;
import app.settings.SynthConfig;
import app.settings.TextConfig;

/**
 * Builds the holder of one synthesis engine type. The synthesis itself is Android's TextToSpeech:
 * online asks it for network synthesis, offline for embedded synthesis, mix lets it choose.
 */
public class EngineFactory {
    private static final EngineFactory INSTANCE = new EngineFactory();

    public static EngineFactory getInstance() {
        return INSTANCE;
    }

    public EngineHolder create(EngineType type) {
        return new EngineHolder(type);
    }

    /**
     * An engine type with its options: OnlineParams, OfflineParams, or SynthConfig for MIX.
     */
    public static class EngineHolder {
        private final EngineType type;
        private ConfigBase config;

        EngineHolder(EngineType type) {
            this.type = type;
        }

        public void setConfig(ConfigBase config) {
            this.config = config;
        }

        private TextConfig<?> textConfig() {
            return config instanceof SynthConfig ? ((SynthConfig) config).getTextOptions() : (TextConfig<?>) config;
        }

        /**
         * 检查离线资源: an offline file that is set but missing. null when nothing is missing.
         */
        public ErrorCode check() {
            if (type == EngineType.ONLINE) {
                return null;
            }
            OfflineParams offline = config instanceof SynthConfig ? ((SynthConfig) config).getAudioOptions() : (OfflineParams) config;
            for (String path : new String[]{offline.getTextDatPath(), offline.getSpeechDatPath(), offline.getLicenseFilePath()}) {
                if (path != null && !new File(path).isFile()) {
                    return type == EngineType.MIX ? ErrorCode.TTS_MIX_OFFLINE_UNAVAILABLE : ErrorCode.TTS_OFFLINE_RESOURCE_MISSING;
                }
            }
            return null;
        }

        public TextToSpeech open(Context context, TextToSpeech.OnInitListener listener) {
            return new TextToSpeech(context, listener);
        }

        /**
         * Sets language, speaker (a system voice name), speed and pitch on an initialized engine.
         */
        public void apply(TextToSpeech tts) {
            TextConfig<?> text = textConfig();
            tts.setLanguage(Locale.forLanguageTag(text.getLanguage()));
            tts.setSpeechRate(scale(text.getSpeed()));
            tts.setPitch(scale(text.getPitch()));
            String speaker = text instanceof OnlineParams ? ((OnlineParams) text).getSpeaker() : null;
            if (speaker != null && tts.getVoices() != null) {
                for (Voice voice : tts.getVoices()) {
                    if (speaker.equals(voice.getName())) {
                        tts.setVoice(voice);
                    }
                }
            }
        }

        /**
         * Per-utterance parameters: volume and the network/embedded feature of the engine type.
         */
        public Bundle params() {
            Bundle params = new Bundle();
            params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.min(1f, scale(textConfig().getVolume())));
            if (type == EngineType.ONLINE || type == EngineType.MIX && check() != null) {
                params.putString(TextToSpeech.Engine.KEY_FEATURE_NETWORK_SYNTHESIS, "true");
            } else if (type == EngineType.OFFLINE || ((SynthConfig) config).getMode() == MixMode.OFFLINE_FIRST) {
                params.putString(TextToSpeech.Engine.KEY_FEATURE_EMBEDDED_SYNTHESIS, "true");
            }
            return params;
        }

        /**
         * Levels are 0-15 with 5 as normal, so "5" gives 1.0; a non-number gives 1.0.
         */
        static float scale(String level) {
            try {
                return Float.parseFloat(level) / 5f;
            } catch (RuntimeException e) {
                return 1f;
            }
        }
    }
}
