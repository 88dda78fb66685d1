package app.construction;

/**
 * Texts as they are written into a construction file.
 */
public class ScriptText {

	/**
	 * The text in double quotes, a backslash before each double quote and backslash in it.
	 */
	public static String quote(String text) {
		StringBuffer b = new StringBuffer("\"");
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '"' || c == '\\')
				b.append('\\');
			b.append(c);
		}
		return b.append('"').toString();
	}
}
