package app.construction;

/**
 * The state the animation controller's buttons and slider show and set: the mode state (0 plays,
 * 1 pauses, 2 stops) and the speed.
 */
public class ControllerData {

	public ObservableValue modeState = new ObservableValue("modeState", 2);

	public ValueModel valueModel = new ValueModel(1.0);

	/**
	 * The controller's clock, which scripts set back to zero (resetclock).
	 */
	public ObservableValue counter = new ObservableValue("counter", 0);
}
