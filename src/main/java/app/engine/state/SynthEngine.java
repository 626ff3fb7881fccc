/*
 * Public text-to-speech engine that forwards every TtsEngine call to its current state object,
 * which then calls back into the package-private helpers here. It starts in RunningState. There,
 * prepare builds a SynthController from the mode, the dispatcher settings and an audio player, and
 * switches to ReadyState on a null or MIX_ERROR result. In ReadyState, release frees the
 * synthesizer, sessions and storage, resets the settings and returns to RunningState. Callback,
 * mode and settings live here, so they survive state changes.
 */
package app.engine.state;

import android.content.Context;

import app.api.callback.TtsCallback;
import app.api.engine.TtsEngine;
import app.api.engine.TtsResult;
import app.base.ConfigBase;
import app.constants.EngineType;
import app.constants.ErrorCode;
import app.constants.ParamKey;
import app.constants.TtsMode;
import app.manager.error.ErrorResultFactory;
import app.manager.storage.StorageManager;
import app.module.audio.player.AudioPlayer;
import app.module.audio.player.DefaultAudioPlayer;
import app.module.synth.EngineFactory;
import app.pipeline.controller.SynthContext;
import app.pipeline.controller.SynthController;
import app.session.SessionManager;
import app.session.SynthSession;
import app.settings.ParamDispatcher;
import app.settings.SynthRequest;
import app.settings.TextPayload;

public class SynthEngine implements TtsEngine {

    private SynthController synthesizer;
    /**
     * Marked volatile so that a state switch made on one thread is visible to calls made on
     * another.
     */
    private volatile EngineStateBase state;

    private TtsMode mode;
    private TtsCallback callback;
    /**
     * Settings gathered by setParam and read by prepareEngine and createSession. resetEngine
     * replaces it with a fresh instance, so values set before a release are lost.
     */
    private ParamDispatcher dispatcher = new ParamDispatcher();


    /**
     * Both states are created once and reused. Each holds this engine, so swapping states never
     * copies data.
     */
    private RunningState defaultState = new RunningState(this);

    private ReadyState idleState = new ReadyState(this);


    /**
     * The engine begins in RunningState, where speak and pause only report that it is
     * uninitialized.
     */
    public SynthEngine() {
        state = defaultState;
    }


    @Override
    public int setParam(ParamKey param, String value) {
        return state.setParam(param, value);
    }


    ParamDispatcher getDispatcher() {
        return dispatcher;
    }


    @Override
    public void init(Context context) {
        state.init(context);
    }

    public void applyListener(TtsResult listener) {
        notifyResult(SynthRequest.fromListener(listener));
    }

    @Override
    public void registerCallback(TtsCallback ttsCallback) {
        state.registerCallback(ttsCallback);
    }

    @Override
    public void changeMode(TtsMode mode) {
        state.changeMode(mode);
    }


    /**
     * Reads the field once into a local, so the null check and the call see the same callback.
     */
    public void notifyResult(SynthRequest request) {
        TtsCallback callback = this.callback;
        if (null != callback) {
            callback.onResult(request);
        }

    }

    void applyText(TextPayload text) {
        synthesizer.synthesize(text);
    }


    void setState(EngineStateBase newState) {
        state = newState;
    }

    int applyParam(ParamKey param, String value) {
        ParamDispatcher dispatcher = this.dispatcher;
        // Returns the dispatcher's status code, or 0 when there is no dispatcher.
        return null != dispatcher ? dispatcher.setParam(param, value) : 0;
    }

    @Override
    public TtsResult prepare() {
        return state.prepare();
    }


    @Override
    public SynthSession requestSession(TtsMode mode) {
        return state.requestSession(mode);
    }


    void initStorage(Context context) {
        StorageManager.getInstance().init(context);

    }

    void setCallback(TtsCallback listener) {
        // Null listeners and re-registration of the same instance are ignored. A new listener also
        // goes to an already built synthesizer, and prepareEngine hands it to any controller built
        // later.
        if (listener != null && listener != callback) {
            callback = listener;
            SynthController synthesizer = this.synthesizer;
            if (null != synthesizer) {
                synthesizer.setCallback(listener);
            }
        }
    }

    public RunningState getDefaultState() {
        return defaultState;
    }

    void setMode(TtsMode mode) {
        this.mode = mode;
    }

    @Override
    public void speak(TextPayload label) {
        state.speak(label);
    }

    /**
     * Passes the current dispatcher to the session manager along with the requested mode.
     */
    SynthSession createSession(TtsMode mode) {
        return SessionManager.getInstance().create(mode, dispatcher);
    }

    public ReadyState getIdleState() {
        return idleState;
    }

    @Override
    public void pause() {
        state.pause();
    }

    @Override
    public void release() {
        state.release();
    }


    /**
     * These read through the current state, which returns this engine's own fields, so both states
     * give the same answer.
     */
    public TtsMode getCurrentMode() {
        return state.getMode();
    }

    public TtsCallback getCurrentCallback() {
        return state.getCallback();
    }

    public ParamDispatcher getCurrentConfig() {
        return state.getDispatcher();
    }

    /**
     * 引擎准备就绪,包括配置初始化 合成器装载
     */
    TtsResult prepareEngine() {
        // Mode defaults to ONLINE when none was set.
        if (null == mode) {
            //init mode
            mode = TtsMode.ONLINE;
        }
        if (null == dispatcher) {
            //init params
            dispatcher = new ParamDispatcher();
        }

        // A non-null storage check result stops preparation and is returned as is.
        // RunningState.prepare then decides whether to switch state.
        TtsResult warning = StorageManager.getInstance().checkState();
        if (null != warning) {
            return warning;
        }

        EngineFactory.EngineHolder wrapper = null;
        ConfigBase textConfig = null;
        // Each mode picks its engine type and matching option set: ONLINE takes the online params,
        // OFFLINE the offline params, and MIX the whole SynthConfig.
        switch (mode) {
            case ONLINE:
                wrapper = EngineFactory.getInstance().create(EngineType.ONLINE);
                textConfig = dispatcher.getTextOptions();
                break;
            case OFFLINE:
                wrapper = EngineFactory.getInstance().create(EngineType.OFFLINE);
                textConfig = dispatcher.getAudioOptions();
                break;
            case MIX:
                wrapper = EngineFactory.getInstance().create(EngineType.MIX);
                textConfig = dispatcher.getSynthConfig();
                break;

            default:
                break;
        }

        // Hit when the mode matched no case or the factory gave no holder, and reported as
        // TTS_UNINITIAL.
        if (null == wrapper || null == textConfig) {
            return ErrorResultFactory.getInstance().create(ErrorCode.TTS_UNINITIAL);
        }
        wrapper.setConfig(textConfig);


        AudioPlayer player = new DefaultAudioPlayer();
        player.setConfig(dispatcher.getAudioConfig());

        synthesizer = new SynthController();
        SynthContext param = new SynthContext(wrapper, player, dispatcher);
        synthesizer.setContext(param);
        TtsCallback callback = this.callback;
        if (null != callback) {
            synthesizer.setCallback(callback);
        }
        // The controller's init result becomes prepare's result, and RunningState uses it to
        // choose the next state.
        return synthesizer.init();
    }

    void pauseEngine() {
        synthesizer.pause();
    }

    /**
     * The synthesizer is released before sessions and storage are cleared. The mode and callback
     * are kept.
     */
    void resetEngine() {
        synthesizer.release();
        SessionManager.getInstance().clear();
        StorageManager.getInstance().release();
        dispatcher = new ParamDispatcher();
    }

    TtsCallback getCallbackHandler() {
        return callback;
    }


    TtsMode getModeValue() {
        return mode;
    }

    /**
     * 引擎未就绪时通知未初始化错误
     */
    public int startIfReady() {
        // With no callback the uninitialized error is thrown as IllegalStateException. Otherwise
        // it is delivered through the callback and -1 is returned.
        if (null == callback) {
            throw new IllegalStateException(ErrorCode.TTS_UNINITIAL.getMessage());
        }

        applyListener(ErrorResultFactory.getInstance().create(ErrorCode.TTS_UNINITIAL));
        return -1;
    }


    /**
     * True from a switching prepare until release.
     */
    public boolean isIdle() {
        return idleState == state;
    }

}
