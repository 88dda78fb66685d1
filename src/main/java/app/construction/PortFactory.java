/*
 * Picks the view for each element type in a Euclidean port, and the views built here all receive
 * the port given to the constructor. Points get point views; circles, segments and lines share the
 * parametric view. Conics, arcs, images and transforms fall back to the superclass default. Marked
 * conics become PointMarker, script text becomes ButtonPort, and measures become MeasurePortView.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PGMElement;
import de.telnetec.ports.EuclideanPort;

public class PortFactory extends AbstractPortFactory {
	/**
	 * The port is kept with its Euclidean type, besides being passed to the superclass, because
	 * the views built here take it.
	 */
	private EuclideanPort port;

	public PortFactory(EuclideanPort port) {
		super(port);
		this.port = port;

	}

	@Override
	public ElementView createPointPort(PhysicalElement pe) {
		return new PointPortView(pe, port);
	}

	@Override
	public ElementView createCirclePort(Circle ci) {
		return new ParametricPortView(ci, port);
	}

	public ElementView createSegmentPort(ParametricCurveElement seg) {
		return new ParametricPortView(seg, port);
	}

	public ElementView createLinePort(Line line) {
		return new ParametricPortView(line, port);
	}

	public ElementView createConicPort(ConicElement q) {
		return createDefaultPort(q);
	}

	public ElementView createMarkedPointPort(Conic mp) {
		return new PointMarker(mp, port);
	}

	public ElementView createPolygonPort(PolygonGeometry pg) {
		return new PolygonElement(pg, port);
	}

	public ElementView createArcPort(ConicElement arc) {
		return createDefaultPort(arc);
	}

	public ElementView createTextPort(CindyScriptText te) {

		// Text elements become buttons, so each text element's algorithm must satisfy ButtonPort's
		// cast to Painter.
		return new ButtonPort(te, port);
	}

	public ElementView createImagePort(ImageElement ie) {

		return createDefaultPort(ie);
	}

	public ElementView createTransformPort(Transformation te) {

		return createDefaultPort(te);
	}

	@Override
	public ElementView createMeasurePort(PGMElement m) {
		return new MeasurePortView(m, port);
	}

}
