package app.construction;

import de.telnetec.ports.Dispatcher;

import java.util.Locale;
import java.util.Vector;

/**
 * The inspector of a dispatcher: it shows the attributes of the selected elements, or of one
 * object, in the tabs appearance, general, definition and text, and an edit made in it sets the
 * attribute of every object shown.
 */
public class Inspector extends AbstractInspector {

	private Dispatcher dispatcher;

	private Vector inspected = new Vector();

	public Inspector(Dispatcher dispatcher) {
		super(new int[] {2, 1, 4, 0});
		this.dispatcher = dispatcher;
		dispatcher.listeners.add(attrListener);
		// the placeholder follows the language while the inspector is closed too
		Messages.addListener(new LocaleListener() {
			public void onLocale(Locale l) {
				nothingShown = OptionFactory.createLabel(Messages.translateKey("inspector.nothingshown"));
			}
		});
	}

	/**
	 * Opens the inspector on the target, or on the selected elements when the target is null.
	 */
	public void show(AttributedObject target) {
		for (int i = 0; i < inspected.size(); i++) {
			uninspect((AttributedObject) inspected.elementAt(i));
		}
		inspected.removeAllElements();
		if (target != null) {
			inspected.addElement(target);
		} else {
			ElementFactory selection = dispatcher.construction.elements.selectedElements();
			for (int i = 0; i < selection.size(); i++) {
				inspected.addElement(selection.get(i));
			}
		}
		for (int i = 0; i < inspected.size(); i++) {
			inspect((AttributedObject) inspected.elementAt(i));
		}
		open();
	}

	/**
	 * An edit goes to the tab as a job of the dispatcher's queue (UpdateJob); the inspector is the
	 * listener that hears of the change.
	 */
	public void applyAttribute(ScriptOwner gui, final InspectorTab tab, final ResultType type) {
		ValueListener l = new ValueListener() {
			public void valueChanged(AttributeValue value, boolean flag, Object payload) {
				Dispatcher.jobQueue.schedule(UpdateJob.create(tab, type, value, flag, payload,
						dispatcher, attrListener));
			}
		};
		// a label only shows the value
		if (gui instanceof ObservableCheckBox)
			((ObservableCheckBox) gui).addListener(l);
		if (gui instanceof InspectorField)
			((InspectorField) gui).addListener(l);
	}
}
