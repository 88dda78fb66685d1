package app.construction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JTextField;

/**
 * The inspector's field for a number or a text. Enter gives the text to the listeners; read as a
 * number, a text outside min to max is refused.
 */
public class InspectorField extends JTextField implements DockableListener {

	private Vector listeners = new Vector(2);

	private double min;

	private double max;

	private AttributeValue text = new StringSource() {
		public String getString() {
			return getText();
		}

		public double getDouble() throws InvalidValueException {
			double d = super.getDouble();
			if (d < min || d > max)
				throw new InvalidValueException(MessageFormat.format(
						Messages.translateKey("refused.range"), getString(), min, max));
			return d;
		}
	};

	public InspectorField(double min, double max) {
		super(6);
		this.min = min;
		this.max = max;
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (int i = 0; i < listeners.size(); i++) {
					((ValueListener) listeners.elementAt(i)).valueChanged(text, false, null);
				}
			}
		});
	}

	public void addListener(ValueListener l) {
		listeners.addElement(l);
	}

	/**
	 * Null, for objects whose values differ, shows an empty field.
	 */
	public void setValue(Object value) {
		setText(value == null ? "" : value.toString());
	}
}
