package app.constants;

/**
 * Audio bitrates in bits per second.
 */
public enum Bitrate {
    B16K(16000), B24K(24000), B32K(32000), B48K(48000), B64K(64000);

    private final int value;

    Bitrate(int value) {
        this.value = value;
    }

    /**
     * Matches the constant name or the number; anything else gives null.
     */
    public static Bitrate fromString(String text) {
        for (Bitrate bitrate : values()) {
            if (bitrate.name().equalsIgnoreCase(text) || String.valueOf(bitrate.value).equals(text)) {
                return bitrate;
            }
        }
        return null;
    }
}
