package app.construction;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Opens what a source names: a URL, or else a file path.
 */
public class ResourceLoader {

	public static InputStream openStream(Object source) throws IOException {
		try {
			return new URL(source.toString()).openStream();
		} catch (MalformedURLException e) {
			return new FileInputStream(source.toString());
		}
	}
}
