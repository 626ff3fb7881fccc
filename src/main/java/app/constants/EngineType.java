/*
 * Kinds of engine EngineFactory builds: network, embedded, or mixed synthesis.
 */
package app.constants;

public enum EngineType {
    ONLINE, OFFLINE, MIX
}
