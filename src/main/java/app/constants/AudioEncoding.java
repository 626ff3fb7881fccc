package app.constants;

public enum AudioEncoding {
    PCM, WAV, MP3;

    /**
     * Null when the text names no encoding.
     */
    public static AudioEncoding fromString(String text) {
        for (AudioEncoding encoding : values()) {
            if (encoding.name().equalsIgnoreCase(text)) {
                return encoding;
            }
        }
        return null;
    }
}
