package app.session;

import app.constants.TtsMode;
import app.settings.ParamDispatcher;

/**
 * A synthesis session: its id, mode and the parameters it was created with.
 */
public class SynthSession {
    private final int id;
    private final TtsMode mode;
    private final ParamDispatcher dispatcher;

    public SynthSession(int id, TtsMode mode, ParamDispatcher dispatcher) {
        this.id = id;
        this.mode = mode;
        this.dispatcher = dispatcher;
    }

    public int getId() {
        return id;
    }

    public TtsMode getMode() {
        return mode;
    }

    public ParamDispatcher getDispatcher() {
        return dispatcher;
    }
}
