/*
 * An AWT checkbox that tells each registered ValueListener about user toggles. It hands over an
 * AttributeValue that reads the current checked state and whether the value was last set to null.
 */
package app.construction;

import java.awt.Checkbox;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;

public class ObservableCheckBox extends Checkbox implements DockableListener {

	private ArrayList listeners = new ArrayList(2);

	private boolean nullState;

	private AttributeValue stateHolder = new AttributeValue() {
		public boolean getBoolean() {
			return getState();
		}

		public boolean isNull() {
			return nullState;
		}
	};

	public ObservableCheckBox(String title) {
		super(title);
		initListeners();
	}

	private void initListeners() {
		setFont(FontTheme.labelFont);
		addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				Iterator i = listeners.iterator();
				while (i.hasNext()) {
					ValueListener listener = (ValueListener) i.next();
					listener.valueChanged(stateHolder, false, null);
				}
			}
		});
	}

	public ObservableCheckBox() {
		initListeners();
	}

	public void addListener(ValueListener l) {
		listeners.add(l);

	}

	public void setValue(Object o) {
		// Checkbox.setState does not fire item events, so listeners are not told about changes
		// made here.
		nullState = (o == null);
		if (nullState) {
			setState(false);
		} else {
			// A non-null value must be a Boolean.
			setState(((Boolean) o).booleanValue());
		}
	}
}
