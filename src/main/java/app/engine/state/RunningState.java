/*
 * Initial state, in which only prepare does work, through prepareEngine. Speak and pause report an
 * uninitialized error, and release does nothing.
 */
package app.engine.state;

import app.api.engine.TtsResult;
import app.constants.ErrorCode;

import app.settings.TextPayload;

public class RunningState extends EngineStateBase {


    public RunningState(SynthEngine synthEngine) {
        super(synthEngine);
    }

    @Override
    public TtsResult prepare() {
        TtsResult application = engine.prepareEngine();

        if (null != application) {
            ErrorCode cause = application.getErrorCode();
            // A result carrying no error code is returned and the engine stays in this state.
            if (null == cause) {
                return application;
            }
            ErrorCode.Category warning = cause.getCategory();
            // 仅在结果为空或混合模式错误时切换至就绪状态
            if (!(ErrorCode.Category.MIX_ERROR).equals(warning)) {
                return application;
            }
        }

        // Reached when prepareEngine returned null or a MIX_ERROR-category result. Any other error
        // returns earlier, so prepare can be retried from this state.
        setState(engine.getIdleState());
        return application;
    }

    @Override
    public void speak(TextPayload label) {
        engine.startIfReady();
    }

    @Override
    public void pause() {
        engine.startIfReady();
    }

    @Override
    public void release() {

    }
}
