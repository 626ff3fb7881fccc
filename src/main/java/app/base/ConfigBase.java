package app.base;

/**
 * Base of the speech settings classes; T is the concrete settings type.
 */
public abstract class ConfigBase<T> implements Duplicable {
}
