/*
 * Modes the engine runs in, passed to changeMode and requestSession.
 */
package app.constants;

public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
