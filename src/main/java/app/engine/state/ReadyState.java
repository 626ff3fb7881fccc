/*
 * State the engine switches to when prepare yields null or a mix-mode error. Speak and pause go to
 * the synthesizer, and release tears everything down and restores the default state.
 */
package app.engine.state;

import app.api.engine.TtsResult;
import app.settings.TextPayload;

public class ReadyState extends EngineStateBase {

    public ReadyState(SynthEngine synthEngine) {
        super(synthEngine);
    }

    @Override
    public TtsResult prepare() {
        return null;
    }

    @Override
    public void speak(TextPayload label) {
        engine.applyText(label);
    }

    @Override
    public void pause() {
        engine.pauseEngine();
    }

    @Override
    public void release() {
        engine.resetEngine();
        setState(engine.getDefaultState());
    }
}
