package app.construction;

/**
 * The settings of the program, given as system properties.
 */
public class Settings {

	public static double getDouble(String key, double fallback) {
		String value = System.getProperty(key);
		return value == null ? fallback : Double.parseDouble(value);
	}

	public static int getInt(String key, int fallback) {
		return Integer.getInteger(key, fallback).intValue();
	}

	public static boolean getBoolean(String key) {
		return Boolean.getBoolean(key);
	}

	/**
	 * The program offers only the simple controls.
	 */
	public static boolean isSimple() {
		return getBoolean("simple");
	}
}
