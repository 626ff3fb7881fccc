/*
 * Declares no members beyond those inherited from SimpleResponse.
 */
package app.clinic.model;

public class SyncState extends SimpleResponse {

}
