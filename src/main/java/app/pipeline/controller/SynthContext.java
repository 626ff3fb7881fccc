/*
 * Bundles the three collaborators of a SynthController, fixed at construction. The engine holder
 * does the checks, the TextToSpeech setup and the per-utterance params, the player plays the
 * audio, and the dispatcher supplies the text length limit.
 */
package app.pipeline.controller;

import app.module.audio.player.AudioPlayer;
import app.module.synth.EngineFactory;
import app.settings.ParamDispatcher;

/**
 * What one SynthController works with: the engine, the player and the parameters.
 */
public class SynthContext {
    private final EngineFactory.EngineHolder engine;
    private final AudioPlayer player;
    private final ParamDispatcher dispatcher;

    public SynthContext(EngineFactory.EngineHolder engine, AudioPlayer player, ParamDispatcher dispatcher) {
        this.engine = engine;
        this.player = player;
        this.dispatcher = dispatcher;
    }

    public EngineFactory.EngineHolder getEngine() {
        return engine;
    }

    public AudioPlayer getPlayer() {
        return player;
    }

    public ParamDispatcher getDispatcher() {
        return dispatcher;
    }
}
