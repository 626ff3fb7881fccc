/*
 * Declares nothing beyond EmptyModel and carries no mapped fields.
 */
package app.clinic.model;

import app.model.EmptyModel;

public class EmptyBean extends EmptyModel {
}
