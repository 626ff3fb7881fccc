package app.constants;

/**
 * 混合模式: DEFAULT lets the system engine choose, OFFLINE_FIRST asks for embedded synthesis.
 */
public enum MixMode {
    DEFAULT, OFFLINE_FIRST
}
