/*
 * Declares an EmptyModel subtype that adds no state or behaviour.
 */
package app.clinic.model;

import app.model.EmptyModel;

public class SpareEntity extends EmptyModel {
}
