/*
 * Wraps a ValueSlider over the controller's value model and hands it out as the dock overlay's
 * widget, mouse listener and motion listener. The attribute side matches
 * ModeControllerButtonHandler. It shares the controller's attribute vector, query and apply throw
 * for every id, no listeners are kept, and there are no children.
 */
package app.construction;

import de.telnetec.geometry.StringPGPair;

import java.awt.Color;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

public class ModeControllerDockHandler implements MouseHandlerSource {

	private ValueSlider handler;
	private final ModeController owner;

	public Vector getAttributes() {
		return ModeController.getSharedElements();
	}

	public void setAttribute(StringPGPair attr, StringPGPair value) {
		AttributeSupport.setAttribute(this, attr, value);
	}

	public void setStringAttribute(String attr, String value) {
		AttributeSupport.setStringAttribute(this, attr, value);
	}

	public void apply(ResultType type, AttributeValue value) throws InvalidValueException,
			AttributeException {
		switch (type.getId()) {
		default:
			throw new AttributeException(this, type, value);
		}
	}

	public Object query(ResultType type, QueryArgs args) throws AttributeException {
		switch (type.getId()) {
		default:
			throw new AttributeException(this, type, null);
		}
	}

	public AttributedObject[] getChildren() {
		return AttributedObject.EMPTY;
	}

	public void removeListener(AttributeListener listener) {
	}

	public void addListener(AttributeListener listener) {
	}

	public ModeControllerDockHandler(final ModeController modeController,
			ValueModel dataModel) {
		owner = modeController;
		// Each dockButton createHandler call builds a fresh slider on the same model. Size and
		// position are therefore measured on a new instance each time, not on the one being shown.
		handler = new ValueSlider(dataModel);
		// Configuration runs before setScale, once per slider.
		handler.configure(102, 10, Color.red);
		handler.setScale(2);
	}

	public Widget getMouseHandler() {
		return handler;
	}

	public MouseListener getMouseListener() {
		return handler;
	}

	public MouseMotionListener getMouseMotionListener() {
		return handler;
	}
}
