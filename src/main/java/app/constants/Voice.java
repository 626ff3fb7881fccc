/*
 * Speaker genders; separate from android.speech.tts.Voice, which EngineFactory imports.
 */
package app.constants;

public enum Voice {
    FEMALE, MALE
}
