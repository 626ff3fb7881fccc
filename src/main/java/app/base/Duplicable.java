/*
 * Marker interface that combines Serializable and Cloneable and adds no members.
 */
package app.base;

import java.io.Serializable;

public interface Duplicable extends Serializable, Cloneable {

}
