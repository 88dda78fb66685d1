package app.construction;

import java.awt.GraphicsEnvironment;

/**
 * Whether windows can be shown.
 */
public class Platform {

	public static boolean isAvailable() {
		return !GraphicsEnvironment.isHeadless();
	}
}
