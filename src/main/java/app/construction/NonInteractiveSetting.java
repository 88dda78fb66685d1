package app.construction;

public class NonInteractiveSetting extends ResultType {

	public NonInteractiveSetting(int leftm, int topm, int width2,
			int height2, boolean interactive) {
		super(leftm, topm, width2, height2, interactive);
	}

	/**
	 * Never movable, whatever interactive flag is passed.
	 */
	public boolean isMovable() {
		return false;
	}

}
