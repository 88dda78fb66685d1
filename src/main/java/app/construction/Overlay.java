package app.construction;

import java.awt.Point;

/**
 * A control laid over the view of a dispatcher at a place of its own.
 */
public interface Overlay {

	public MouseHandlerSource createHandler();

	public Point getLocation();
}
