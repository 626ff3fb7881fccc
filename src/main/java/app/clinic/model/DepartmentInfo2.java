/*
 * Declares no members beyond those inherited from SimpleResponse.
 */
package app.clinic.model;

public class DepartmentInfo2 extends SimpleResponse {

}
