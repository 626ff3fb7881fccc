package app.api.engine;

import android.content.Context;

import app.api.callback.TtsCallback;
import app.constants.ParamKey;
import app.constants.TtsMode;
import app.session.SynthSession;
import app.settings.TextPayload;

/**
 * Public call set of the speech engine: init, setParam, changeMode, prepare, speak, pause, release.
 */
public interface TtsEngine {

    void init(Context context);

    int setParam(ParamKey param, String value);

    void registerCallback(TtsCallback ttsCallback);

    void changeMode(TtsMode mode);

    SynthSession requestSession(TtsMode mode);

    /**
     * null 表示成功
     */
    TtsResult prepare();

    void speak(TextPayload text);

    void pause();

    void release();
}
