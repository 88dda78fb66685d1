package app.construction;

import java.util.Hashtable;
import java.util.Vector;

/**
 * What the user drew: the points of the stroke in the pixels of its view, the elements selected
 * then, and the features the analyser parts measured in it, by name.
 */
public class Gesture {
	public Vector points = new Vector();

	public Hashtable features = new Hashtable();

	private DrawContext view;

	private ElementFactory selection;

	public Gesture(DrawContext view, ElementFactory selection) {
		this.view = view;
		this.selection = selection;
	}

	public Object getFeature(String name) {
		return features.get(name);
	}

	public ElementFactory getSelection() {
		return selection;
	}

	public DrawContext getView() {
		return view;
	}
}
