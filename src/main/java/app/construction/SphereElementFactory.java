package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PGMElement;

/**
 * Builds the views of the spherical view. They are those of the Euclidean view, which draw through
 * the view's projection, but for lines, which are great circles.
 */
public class SphereElementFactory extends AbstractPortFactory {
	private DrawContext port;

	public SphereElementFactory(DrawContext port) {
		super(port);
		this.port = port;
	}

	public ElementView createPointPort(PhysicalElement pe) {
		return new PointPortView(pe, port);
	}

	public ElementView createCirclePort(Circle ci) {
		return createMarkedPointPort(ci);
	}

	public ElementView createLinePort(Line line) {
		return new SphereLineView(line, port);
	}

	/**
	 * A segment is drawn straight between its end points.
	 */
	public ElementView createSegmentPort(ParametricCurveElement seg) {
		return new ParametricPortView(seg, port);
	}

	public ElementView createMarkedPointPort(Conic mp) {
		return new PointMarker(mp, port);
	}

	public ElementView createPolygonPort(PolygonGeometry pg) {
		return new PolygonElement(pg, port);
	}

	public ElementView createMeasurePort(PGMElement m) {
		return new MeasurePortView(m, port);
	}

	public ElementView createTextPort(CindyScriptText te) {
		return new ButtonPort(te, port);
	}
}
