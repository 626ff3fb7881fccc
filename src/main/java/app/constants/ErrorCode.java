/*
 * Error codes the engine reports, each with a numeric code, a message and a category; the
 * thousands digit of the code follows the category, from 1xxx for engine errors to 5xxx for
 * mixed-mode errors.
 */
package app.constants;

public enum ErrorCode {
    TTS_UNINITIAL(1001, "引擎未初始化", Category.ENGINE_ERROR),
    TTS_ENGINE_INIT_FAILED(1002, "引擎初始化失败", Category.ENGINE_ERROR),
    TTS_SYNTHESIZE_FAILED(1003, "合成失败", Category.ENGINE_ERROR),
    TTS_PARAMETER_INVALID(2001, "参数无效", Category.PARAM_ERROR),
    TTS_TEXT_TOO_LONG(2002, "文本过长", Category.PARAM_ERROR),
    TTS_STORAGE_UNAVAILABLE(3001, "存储不可用", Category.STORAGE_ERROR),
    TTS_OFFLINE_RESOURCE_MISSING(4001, "离线资源不存在", Category.OFFLINE_ERROR),
    /**
     * This is the only MIX_ERROR code, and SynthController.init still loads the engine when it
     * sees it, using online synthesis only.
     */
    TTS_MIX_OFFLINE_UNAVAILABLE(5001, "离线资源不存在,仅使用在线合成", Category.MIX_ERROR);

    /**
     * MIX_ERROR means mixed mode still works with one half, so prepare counts it as ready.
     */
    public enum Category {
        ENGINE_ERROR, PARAM_ERROR, STORAGE_ERROR, OFFLINE_ERROR, MIX_ERROR
    }

    /**
     * The number the OfflineParams and OnlineParams setters return when they refuse a value, e.g.
     * 2001 for TTS_PARAMETER_INVALID.
     */
    private final int code;
    private final String message;
    private final Category category;

    ErrorCode(int code, String message, Category category) {
        this.code = code;
        this.message = message;
        this.category = category;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Category getCategory() {
        return category;
    }
}
