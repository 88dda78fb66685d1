package app.construction;

import java.util.Vector;

/**
 * What the scripts did to a construction: the codes of what they did, such as 2 for a reset, in
 * their order.
 */
public class ScriptState {

	public History history = new History();

	public static class History extends Vector {
		public void record(int code) {
			addElement(Integer.valueOf(code));
		}
	}
}
