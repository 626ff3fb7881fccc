package app.api.engine;

import app.constants.ErrorCode;

/**
 * Result of an engine call; a null result means success.
 */
public class TtsResult {
    private final ErrorCode errorCode;

    public TtsResult(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
