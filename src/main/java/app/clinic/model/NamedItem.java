/*
 * Requires each subclass to supply a display name through getItemName.
 */
package app.clinic.model;

import app.model.EmptyModel;

public abstract class NamedItem extends EmptyModel {

    /**
     * 这个数据的名称
     */
    public abstract String getItemName();
}
