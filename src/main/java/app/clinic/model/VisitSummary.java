/*
 * Declares no fields or methods beyond what SimpleResponse provides.
 */
package app.clinic.model;

public class VisitSummary extends SimpleResponse {

}
