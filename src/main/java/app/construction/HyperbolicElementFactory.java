package app.construction;

import de.telnetec.geometry.PGMElement;
import de.telnetec.ports.HyperbolicPort;

/**
 * Views for hyperbolic geometry. In dual mode points and lines swap roles: a point gets a line
 * view, and lines and loci get point views.
 */
public class HyperbolicElementFactory extends AbstractPortFactory {

    private HyperbolicPort port;

    public HyperbolicElementFactory(HyperbolicPort inPort) {
        super(inPort);
        // Keeps the typed port so every create method can ask isDual.
        port = inPort;
    }

    public ElementView createPointPort(PhysicalElement inPoint) {
        return port.isDual() ? new HyperbolicLineView(inPoint, port) : new HyperbolicPointPort(inPoint,
                port);
    }

    public ElementView createLinePort(Line inLine) {
        return port.isDual() ? new HyperbolicPointPort(inLine, port)
                : new HyperbolicLineView(inLine, port);
    }

    public ElementView createMarkedPointPort(PointElement2 inCon) {
        return new HyperbolicConicView(inCon, port);
    }

    public ElementView createMeasurePort(PGMElement parent) {
        return new HyperbolicMacroView(parent, port);
    }

    public ElementView createSegmentPort(ParametricCurveElement inLineSeg) {
        // In dual mode segments get no view at all (DrawContext.refresh skips them).
        return port.isDual() ? null : new HyperbolicSegmentView(inLineSeg, port);
    }

    /**
     * Circles are conics here.
     */
    public ElementView createCirclePort(Circle ci) {
        return createMarkedPointPort(ci);
    }

    /**
     * The sides of a polygon are chords, drawn straight as in the Euclidean view.
     */
    public ElementView createPolygonPort(PolygonGeometry pg) {
        return new PolygonElement(pg, port);
    }

    public ElementView createTextPort(CindyScriptText te) {
        return new ButtonPort(te, port);
    }

}
