package app.construction;

import de.telnetec.math.Vec;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * The mode the user draws gestures in. It shows the stroke while it is drawn; when the mouse is
 * released every analyser looks at the gesture, and the one most sure of it builds what it means.
 */
public class StrokeManager extends AbstractMode implements Drawable {

	public AbstractConstruction[] analysers = { new MidpointTool() };

	/**
	 * 0 while the stroke is drawn, 1 once it is done.
	 */
	private int phase;

	private Gesture gesture;

	/**
	 * Where the last gesture built its result, in pixels.
	 */
	public MutablePoint position;

	public int getPhase() {
		return phase;
	}

	public Gesture getGesture() {
		return gesture;
	}

	/**
	 * The view the last gesture was drawn in.
	 */
	public DrawContext getPanel() {
		return gesture.getView();
	}

	public void setPosition(MutablePoint p) {
		position = p;
	}

	/**
	 * The selection stays: gestures such as the midpoint work on it.
	 */
	public void clearSelection() {
	}

	public void onMousePressed(MouseEvent e, Vec coord, DrawContext view) {
		phase = 0;
		gesture = new Gesture(view, dispatcher.construction.elements.selectedElements());
		gesture.points.addElement(e.getPoint());
		view.addDrawable(this);
	}

	public void onMouseDragged(MouseEvent e, Vec coord, DrawContext view) {
		gesture.points.addElement(e.getPoint());
		view.repaint();
	}

	public void onMouseReleased(MouseEvent e, Vec coord, DrawContext view) {
		onMouseDragged(e, coord, view);
		view.removeDrawable(this);
		phase = 1;
		AbstractConstruction best = null;
		int bestKind = -1;
		for (int i = 0; i < analysers.length; i++) {
			AnalyzerPart[] parts = analysers[i].getParts();
			for (int j = 0; j < parts.length; j++) {
				parts[j].measure(gesture);
			}
			analysers[i].update(this);
			int kind = analysers[i].getKind();
			if (kind > bestKind) {
				best = analysers[i];
				bestKind = kind;
			}
		}
		if (best != null)
			best.init(dispatcher, view);
	}

	public void paintBackground(Graphics2D g, DrawContext d) {
	}

	public void paintForeground(Graphics2D g, DrawContext d) {
		g.setColor(Color.black);
		for (int i = 1; i < gesture.points.size(); i++) {
			Point p = (Point) gesture.points.elementAt(i - 1);
			Point q = (Point) gesture.points.elementAt(i);
			g.drawLine(p.x, p.y, q.x, q.y);
		}
	}
}
