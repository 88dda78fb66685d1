package app.construction;

import java.awt.CheckboxMenuItem;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Observable;
import java.util.Observer;

/**
 * Menu item of a mode: choosing it switches to the mode, and it is checked while the mode is on.
 */
public class ModeMenuItem extends CheckboxMenuItem implements ItemListener, Observer {
	private ObservableModeSwitch modeSwitch;

	private AbstractMode mode;

	public ModeMenuItem(String title, ObservableModeSwitch modeSwitch, AbstractMode mode) {
		super(title, modeSwitch.getValue() == mode);
		this.modeSwitch = modeSwitch;
		this.mode = mode;
		addItemListener(this);
		modeSwitch.addObserver(this);
	}

	public void itemStateChanged(ItemEvent e) {
		modeSwitch.setValue(mode);
		setState(modeSwitch.getValue() == mode);
	}

	public void update(Observable o, Object arg) {
		setState(modeSwitch.getValue() == mode);
	}
}
