package app.construction;

/**
 * Something that can be switched on and off; it is on at first.
 */
public class ToggleState {

	public boolean enabled = true;

	public boolean isEnabled() {
		return enabled;
	}
}
