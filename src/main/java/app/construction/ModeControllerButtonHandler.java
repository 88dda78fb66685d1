/*
 * Wraps a ModeButton bound to the shared mode state and one target value. It hands that button out
 * as the widget, mouse listener and motion listener of a controller overlay. Its attribute side
 * does nothing useful. The attribute list is the controller's shared vector, and query or apply
 * throw for every id. Listeners are ignored and there are no children.
 */
package app.construction;

import de.telnetec.geometry.StringPGPair;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

public class ModeControllerButtonHandler implements MouseHandlerSource {

	private ModeButton handler;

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

	public ModeControllerButtonHandler(final ModeController modeController,
			ObservableValue modeState, final int target) {
		owner = modeController;
		// ModeController creates one of these for each of the mode values 0, 1 and 2. A new
		// handler, and a new button, is made on every overlay createHandler call.
		handler = new ModeButton(modeState, target);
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
