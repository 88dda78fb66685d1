/*
 * Text item showing an IOException's message while keeping the exception in cause.
 */
package app.construction;

import java.io.IOException;

public class WrappedIOException extends TextItem {

	public IOException cause;

	public WrappedIOException(IOException ex) {
		super(ex.getMessage());
		cause = ex;
	}

}
