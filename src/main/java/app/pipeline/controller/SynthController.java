/*
 * Runs synthesis. setContext comes first, and setCallback should too. init checks storage and the
 * engine holder, then opens a TextToSpeech whose start-up ends later in onInit. synthesize holds
 * texts in pending until then; after that it checks length and asks the engine to write a WAV file
 * named after a unique utterance id, which it records in running. onDone reads that file, drops
 * the header and passes the PCM to the callback and then the player. Errors reach the callback as
 * requests carrying a shared TtsResult. release shuts the engine and clears both queues.
 */
package app.pipeline.controller;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.api.callback.TtsCallback;
import app.api.engine.TtsResult;
import app.constants.ErrorCode;
import app.manager.error.ErrorResultFactory;
import app.manager.storage.StorageManager;
import app.settings.SynthRequest;
import app.settings.TextPayload;

/**
 * 合成器: each text is synthesized by TextToSpeech into a WAV file, its PCM goes to the callback
 * and to the player. Texts given before the engine has finished initializing wait for it.
 */
public class SynthController {
    /**
     * The PCM is taken to start right after a 44-byte canonical header, with no extra chunks
     * before the data.
     */
    private static final int WAV_HEADER = 44;
    /**
     * Texts that arrive between init and onInit; guarded by this.
     */
    private final List<TextPayload> pending = new ArrayList<>();
    /**
     * Maps each utterance id to its text while synthesis is in flight; it is concurrent because
     * onDone and onError can run on another thread.
     */
    private final Map<String, TextPayload> running = new ConcurrentHashMap<>();
    /**
     * Suffix that keeps ids and file names distinct when two texts share a code, e.g. code A gives
     * A_1, then A_2.
     */
    private final AtomicInteger sequence = new AtomicInteger();
    private SynthContext context;
    /**
     * volatile, so deliver, which may run on callback threads, sees the latest setCallback without
     * locking.
     */
    private volatile TtsCallback callback;
    private TextToSpeech tts;
    /**
     * The engine's init status, null while it is still initializing.
     */
    private Integer status;

    public void setContext(SynthContext context) {
        this.context = context;
    }

    public void setCallback(TtsCallback callback) {
        this.callback = callback;
    }

    /**
     * 装载合成器. null on success, a MIX_ERROR result when mixed mode goes on with online synthesis
     * only; any other error leaves the engine unloaded.
     */
    public TtsResult init() {
        // Storage is checked first, because without a writable cache directory no WAV file can be
        // written.
        TtsResult storage = StorageManager.getInstance().checkState();
        if (storage != null) {
            return storage;
        }
        ErrorCode fault = context.getEngine().check();
        // A MIX_ERROR lets loading continue; params then requests network synthesis, because check
        // still reports the fault.
        if (fault != null && fault.getCategory() != ErrorCode.Category.MIX_ERROR) {
            return ErrorResultFactory.getInstance().create(fault);
        }
        // open returns before the engine is ready, and onInit may even run before tts is assigned
        // below.
        TextToSpeech engine = context.getEngine().open(StorageManager.getInstance().getContext(), this::onInit);
        engine.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
            }

            @Override
            public void onDone(String id) {
                // onDone means the file has been written, so it can be read in full now.
                onSynthesized(id);
            }

            @Override
            public void onError(String id) {
                // remove makes each id produce one outcome only; a late or repeated callback finds
                // nothing.
                TextPayload text = running.remove(id);
                if (text != null) {
                    deliverError(text, ErrorCode.TTS_SYNTHESIZE_FAILED);
                }
            }
        });
        synchronized (this) {
            tts = engine;
            // Handles onInit running before tts was set: it could not apply the settings then, so
            // they are applied here.
            if (status != null && status == TextToSpeech.SUCCESS) {
                context.getEngine().apply(engine);
            }
        }
        // Any fault that reaches this line is a MIX_ERROR, returned as a warning while the engine
        // stays loaded.
        return fault == null ? null : ErrorResultFactory.getInstance().create(fault);
    }

    private void onInit(int initStatus) {
        List<TextPayload> queued;
        synchronized (this) {
            // Status is set under the lock, so synthesize sees either the waiting phase or the
            // final status, never a mix of both.
            status = initStatus;
            if (initStatus == TextToSpeech.SUCCESS && tts != null) {
                context.getEngine().apply(tts);
            }
            // pending is copied and cleared under the lock and drained outside it, so engine calls
            // and callbacks run without holding the lock.
            queued = new ArrayList<>(pending);
            pending.clear();
        }
        // On failure, the general error goes out once, then each queued text is passed to
        // synthesize, which reports TTS_ENGINE_INIT_FAILED for it.
        if (initStatus != TextToSpeech.SUCCESS) {
            deliver(SynthRequest.fromListener(ErrorResultFactory.getInstance().create(ErrorCode.TTS_ENGINE_INIT_FAILED)));
        }
        for (TextPayload text : queued) {
            synthesize(text);
        }
    }

    public void synthesize(TextPayload text) {
        TextToSpeech engine;
        synchronized (this) {
            // A text is queued only while init is outstanding, that is, tts is set but status is
            // not. Before init or after release tts is null, so the text gets the error below.
            if (status == null && tts != null) {
                pending.add(text);
                return;
            }
            engine = status != null && status == TextToSpeech.SUCCESS ? tts : null;
        }
        if (engine == null) {
            deliverError(text, ErrorCode.TTS_ENGINE_INIT_FAILED);
            return;
        }
        // applyPrefix runs before getContent is read, so whatever it changes is what gets measured
        // and synthesized.
        text.applyPrefix();
        String content = text.getContent();
        long limit = context.getDispatcher().getTextOptions().getLimit();
        if (content == null) {
            deliverError(text, ErrorCode.TTS_PARAMETER_INVALID);
            return;
        }
        // Two caps apply: the dispatcher limit when it is above 0 (0 or less turns it off) and the
        // engine's maximum input length; e.g. a limit of 100 refuses a 101-character text.
        if ((limit > 0 && content.length() > limit) || content.length() > TextToSpeech.getMaxSpeechInputLength()) {
            deliverError(text, ErrorCode.TTS_TEXT_TOO_LONG);
            return;
        }
        // The id also names the file, so the callback can find its file and text from the id
        // alone.
        String id = text.getCode() + "_" + sequence.incrementAndGet();
        // The id is registered before synthesizeToFile because onDone can arrive before that call
        // returns.
        running.put(id, text);
        File file = StorageManager.getInstance().getAudioFile(id);
        if (engine.synthesizeToFile(content, context.getEngine().params(), file, id) != TextToSpeech.SUCCESS) {
            // The id is removed so that any later callback for this failed request is ignored.
            running.remove(id);
            deliverError(text, ErrorCode.TTS_SYNTHESIZE_FAILED);
        }
    }

    /**
     * Reads the finished WAV file (16-bit mono PCM after a 44-byte header), reports and plays it.
     */
    private void onSynthesized(String id) {
        TextPayload text = running.remove(id);
        if (text == null) {
            return;
        }
        File file = StorageManager.getInstance().getAudioFile(id);
        try {
            // The array is sized from the file length, and readFully fills it or throws.
            byte[] wav = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(wav);
            }
            // The file is deleted once read, so finished audio does not pile up in the cache
            // directory.
            file.delete();
            SynthRequest request = SynthRequest.newRequest(text, null);
            // Header bytes 24 to 27 hold the sample rate as a little-endian int, e.g. 22050.
            request.setSampleRate(ByteBuffer.wrap(wav, 24, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
            request.setAudioBytes(Arrays.copyOfRange(wav, WAV_HEADER, wav.length));
            // E.g. a 44,144-byte file gives 44,100 PCM bytes; the player rounds an odd count down
            // to an even one.
            request.setBufferSize(wav.length - WAV_HEADER);
            deliver(request);
            // The callback is called first, then playback starts; play replaces any audio still
            // playing.
            context.getPlayer().play(request);
        } catch (IOException | RuntimeException e) {
            deliverError(text, ErrorCode.TTS_SYNTHESIZE_FAILED);
        }
    }

    public void pause() {
        context.getPlayer().pause();
    }

    public void release() {
        synchronized (this) {
            // Clearing running makes callbacks for in-flight ids find nothing, so no result is
            // delivered after release.
            pending.clear();
            running.clear();
            if (tts != null) {
                tts.stop();
                tts.shutdown();
                tts = null;
            }
            // With status reset and tts null, synthesize refuses texts until init runs again.
            status = null;
        }
        context.getPlayer().release();
    }

    private void deliver(SynthRequest request) {
        // The callback is read once into a local, so a concurrent setCallback cannot change it
        // between the check and the call.
        TtsCallback callback = this.callback;
        if (callback != null) {
            callback.onResult(request);
        }
    }

    private void deliverError(TextPayload text, ErrorCode code) {
        // Each error reaches the caller as a request holding its text and the shared TtsResult for
        // the code.
        deliver(SynthRequest.newRequest(text, ErrorResultFactory.getInstance().create(code)));
    }
}
