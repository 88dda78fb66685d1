package app.construction;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * The widget of an overlay and the listeners that take its mouse events.
 */
public interface MouseHandlerSource extends AttributedObject {

	public Widget getMouseHandler();

	public MouseListener getMouseListener();

	public MouseMotionListener getMouseMotionListener();
}
