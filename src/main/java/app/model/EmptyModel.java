/*
 * Field-less Serializable type that satisfies ApiResponse's Data bound.
 */
package app.model;

import java.io.Serializable;

public class EmptyModel implements Serializable {

}
