/*
 * Shared base for the engine's state objects. It forwards settings, init, callback registration,
 * mode changes and session requests to the owning SynthEngine's package-level helpers, so these
 * behave the same in every state. Subclasses supply prepare, speak, pause and release, and move
 * the engine between states through setState.
 */
package app.engine.state;

import android.content.Context;

import app.api.callback.TtsCallback;
import app.api.engine.TtsEngine;
import app.constants.ParamKey;
import app.constants.TtsMode;
import app.session.SynthSession;
import app.settings.ParamDispatcher;

public abstract class EngineStateBase implements TtsEngine {

    protected SynthEngine engine;


    public EngineStateBase(SynthEngine synthEngine) {
        this.engine = synthEngine;
    }

    /**
     * 应用配置
     */
    @Override
    public int setParam(ParamKey param, String value) {
        return engine.applyParam(param, value);
    }


    @Override
    public void init(Context context) {
        engine.initStorage(context);
    }

    @Override
    public void registerCallback(TtsCallback ttsCallback) {
        engine.setCallback(ttsCallback);
    }

    /**
     * 设置模式
     */
    @Override
    public void changeMode(TtsMode mode) {
        engine.setMode(mode);
    }

    /**
     * Replaces the engine's current state, so later public SynthEngine calls dispatch to the new
     * object.
     */
    public void setState(EngineStateBase state) {
        engine.setState(state);
    }

    /**
     * 请求合成会话
     */
    @Override
    public SynthSession requestSession(TtsMode mode) {
        return engine.createSession(mode);
    }


    public TtsMode getMode() {
        return engine.getModeValue();
    }

    public TtsCallback getCallback() {
        return engine.getCallbackHandler();
    }

    public ParamDispatcher getDispatcher() {
        return engine.getDispatcher();
    }


}
