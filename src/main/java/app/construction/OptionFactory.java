/*
 * Static factory for controls: each method builds one control and returns it as a narrower
 * interface type. Mode buttons are tied both ways to an ObservableModeSwitch. A click sets the
 * switch to the button's mode, and each later change of the switch updates whether the button
 * looks pressed.
 */
package app.construction;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

/**
 * Makes the controls: buttons, dialogs, panels, text fields and labels.
 */
public class OptionFactory {

	public static ButtonItem createButton(String title, String image) {
		return new ImageButton(title, image);
	}

	public static ButtonItem createButton(ObservableModeSwitch modeSwitch, AbstractMode mode) {
		return bind(new ImageButton(), modeSwitch, mode);
	}

	public static ButtonItem createButton(ObservableModeSwitch modeSwitch, AbstractMode mode,
			String title, String image) {
		return bind(new ImageButton(title, image), modeSwitch, mode);
	}

	/**
	 * The button switches to the mode and is shown pressed while the mode is on.
	 */
	private static ButtonItem bind(final ImageButton button, final ObservableModeSwitch modeSwitch,
			final AbstractMode mode) {
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The button does not mark itself pressed here; the observer registered below sets
				// that look when the switch notifies.
				modeSwitch.setValue(mode);
			}
		});
		modeSwitch.addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				// The test compares by reference, so only the exact mode object given to bind
				// counts as pressed.
				button.setPressed(modeSwitch.getValue() == mode);
			}
		});
		// Sets the starting look, because the observer runs only on later changes of the switch.
		button.setPressed(modeSwitch.getValue() == mode);
		return button;
	}

	public static ValueMarker createOption(ObservableValue value, int index) {
		return new ValueMarker(value, index);
	}

	public static Dialog createDialog(String title) {
		return new Dialog(title);
	}

	public static ToolDialog createDialog(Frame owner, String title) {
		return new ToolDialog(owner, title);
	}

	/**
	 * A panel whose controls lie in rows.
	 */
	public static LayoutPanel createPanel() {
		ComponentPanel panel = new ComponentPanel();
		panel.setLayout(new RowLayout(2));
		return panel;
	}

	public static TabButton createTabButton(ObservableValue group, int tab) {
		return new TabButton(group, tab);
	}

	public static TextInput createTextInput(String text, int columns) {
		InputField field = new InputField();
		field.setText(text);
		field.setColumns(columns);
		return field;
	}

	public static TextLabel createLabel(String text) {
		return new InspectorLabel(text);
	}
}
