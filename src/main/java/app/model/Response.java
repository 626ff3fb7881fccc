/*
 * Base for parsed bodies; isSuccess picks between success and error handling in ResponseCallback.
 */
package app.model;

import java.io.Serializable;

public abstract class Response<Data> implements Serializable {

	public abstract boolean isSuccess();

}
