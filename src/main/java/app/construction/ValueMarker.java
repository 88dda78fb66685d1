package app.construction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JRadioButton;

/**
 * An option that sets a value to its index; it is marked while the value is its index. Its text
 * is the message of the value's name and the index, e.g. "OsziType.0".
 */
public class ValueMarker extends JRadioButton implements ActionListener, Observer {

	private ObservableValue value;

	private int index;

	public ValueMarker(ObservableValue value, int index) {
		super(Messages.translateKey(value.getName() + "." + index));
		this.value = value;
		this.index = index;
		addActionListener(this);
		value.addObserver(this);
		update(value, null);
	}

	public void actionPerformed(ActionEvent e) {
		value.setValue(index);
		setSelected(value.getValue() == index);
	}

	public void update(Observable o, Object arg) {
		setSelected(value.getValue() == index);
	}
}
