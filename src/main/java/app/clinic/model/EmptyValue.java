/*
 * Declares no fields or methods; it only gives EmptyModel a distinct type.
 */
package app.clinic.model;

import app.model.EmptyModel;

public class EmptyValue extends EmptyModel {
}
