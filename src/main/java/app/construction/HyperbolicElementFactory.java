/*
 * Builds the hyperbolic-geometry view for each kind of construction element, all bound to the one
 * hyperbolic port given at construction. When the port reports dual mode, point and line views
 * trade places, and some kinds get null because they have no dual view. The create*Port methods
 * either forward to the matching create overload or build their view directly.
 */
package app.construction;

import de.telnetec.geometry.PGMElement;
import de.telnetec.ports.HyperbolicPort;

public class HyperbolicElementFactory extends AbstractPortFactory {

    /**
     * Kept as a HyperbolicPort so that isDual can be called and the hyperbolic views receive it.
     */
    private HyperbolicPort port;

    public HyperbolicElementFactory(HyperbolicPort inPort) {
        super(inPort);
        port = inPort;
    }

    public ElementView create(PhysicalElement inPoint) {
        // In dual mode a point element is drawn with the line view; otherwise it gets the point
        // port.
        return port.isDual() ? new HyperbolicLineView(inPoint, port) : new HyperbolicPointPort(inPoint,
                port);
    }

    public ElementView create(Line inLine) {
        // The reverse of the point case: in dual mode a line is drawn with the point port.
        return port.isDual() ? new HyperbolicPointPort(inLine, port)
                : new HyperbolicLineView(inLine, port);
    }

    public ElementView create(LocusElement inLoc) {
        return port.isDual() ? new HyperbolicPointPort(inLoc, port) : new HyperbolicLineView(inLoc, port);
    }

    public ElementView create(PointListElement inPtl) {
        return new HyperbolicPointListView(inPtl, port);
    }

    public ElementView create(LineListElement inLnl) {
        return new HyperbolicLineListView(inLnl, port);
    }

    public ElementView create(CircleListElement inLcl) {
        // Callers must accept null here, since a circle list has no view in dual mode.
        return port.isDual() ? null : new HyperbolicCircleListView(inLcl, port);
    }

    public ElementView create(PointLocusElement inLoc) {
        return new HyperbolicPointView(inLoc, port);
    }

    public ElementView create(PointTraceElement inTrace) {
        return new HyperbolicPointView(inTrace, port);
    }

    public ElementView create(ConicElement inCon) {
        return new HyperbolicConicView(inCon, port);
    }

    public ElementView create(PGMElement parent) {
        return new HyperbolicMacroView(parent, port);
    }

    public ElementView create(ParametricCurveElement inLineSeg) {
        // Also null in dual mode, as with circle lists.
        return port.isDual() ? null : new HyperbolicSegmentView(inLineSeg, port);
    }

    /**
     * The element kinds ask for their views here (accept); each goes to its create method.
     */
    public ElementView createPointPort(PhysicalElement inPoint) {
        return create(inPoint);
    }

    public ElementView createLinePort(Line inLine) {
        return create(inLine);
    }

    /**
     * Any conic, circles included, gets the conic view whatever the dual mode.
     */
    public ElementView createMarkedPointPort(Conic inCon) {
        return new HyperbolicConicView(inCon, port);
    }

    public ElementView createMeasurePort(PGMElement parent) {
        return create(parent);
    }

    public ElementView createSegmentPort(ParametricCurveElement inLineSeg) {
        return create(inLineSeg);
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
