/*
 * Caches one TtsResult per ErrorCode so that repeated errors share one instance; create is
 * synchronized, so filling the map on first use is atomic across threads.
 */
package app.manager.error;

import java.util.EnumMap;
import java.util.Map;

import app.api.engine.TtsResult;
import app.constants.ErrorCode;

/**
 * One shared TtsResult per error code.
 */
public class ErrorResultFactory {
    private static final ErrorResultFactory INSTANCE = new ErrorResultFactory();
    /**
     * Filled on demand, holding at most one entry per constant.
     */
    private final Map<ErrorCode, TtsResult> results = new EnumMap<>(ErrorCode.class);

    public static ErrorResultFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The same code returns the same object every time, so results can be compared by reference.
     */
    public synchronized TtsResult create(ErrorCode code) {
        TtsResult result = results.get(code);
        if (result == null) {
            result = new TtsResult(code);
            results.put(code, result);
        }
        return result;
    }
}
