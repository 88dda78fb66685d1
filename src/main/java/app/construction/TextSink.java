package app.construction;

/**
 * Writes a term node as text into a buffer.
 */
public interface TextSink {
	public void write(StringBuffer sb, Object node);
}
