package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.PGMElement;

/**
 * Makes the view of an element in one DrawContext; each element kind calls its method in
 * accept.
 */
public interface ElementViewFactory {

	public ElementView createDefaultPort(PGElement el);

	public ElementView createPointPort(PhysicalElement pe);

	public ElementView createCirclePort(Circle ci);

	public ElementView createLinePort(Line line);

	public ElementView createSegmentPort(ParametricCurveElement seg);

	public ElementView createMarkedPointPort(Conic conic);

	public ElementView createPolygonPort(PolygonGeometry pg);

	public ElementView createMeasurePort(PGMElement m);

	public ElementView createTextPort(CindyScriptText te);
}
