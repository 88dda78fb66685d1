package app.construction;

/**
 * Numbered flags of what is done with the construction; the animation controller sets 5 while it
 * plays.
 */
public class ModeFlags {

	private int flags;

	public void set(int flag) {
		flags |= 1 << flag;
	}

	public void clear(int flag) {
		flags &= ~(1 << flag);
	}

	/**
	 * A set flag from gives way to the flag to.
	 */
	public void replace(int from, int to) {
		if ((flags & 1 << from) != 0) {
			clear(from);
			set(to);
		}
	}
}
