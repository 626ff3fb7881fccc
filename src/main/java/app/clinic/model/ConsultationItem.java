/*
 * Adds no fields or methods to what EmptyModel already provides.
 */
package app.clinic.model;

import app.model.EmptyModel;

public class ConsultationItem extends EmptyModel {

}
