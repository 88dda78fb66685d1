package app.construction;

import de.telnetec.geometry.PGMElement;
import de.telnetec.ports.HyperbolicPort;

/**
 * Views for hyperbolic geometry. In dual mode points and lines swap roles: a point gets a line
 * view, and lines and loci get point views.
 */
public class HyperbolicElementFactory extends ElementViewFactory {

    private HyperbolicPort port;

    public HyperbolicElementFactory(HyperbolicPort inPort) {
        super(inPort);
        // Keeps the typed port so every create method can ask isDual.
        port = inPort;
    }

    public ElementView create(PointElement inPoint) {
        return port.isDual() ? new HyperbolicLineView(inPoint, port) : new HyperbolicPointPort(inPoint,
                port);
    }

    public ElementView create(LineElement inLine) {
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
        // In dual mode circle lists and segments get no view at all, so callers must accept null.
        return port.isDual() ? null : new HyperbolicCircleListView(inLcl, port);
    }

    public ElementView create(PointLocusElement inLoc) {
        return new HyperbolicPointView(inLoc, port);
    }

    public ElementView create(PointTraceElement inPtl) {
        return new HyperbolicPointView(inPtl, port);
    }

    public ElementView create(ConicElement inCon) {
        return new HyperbolicConicView(inCon, port);
    }

    public ElementView create(PGMElement parent) {
        return new HyperbolicMacroView(parent, port);
    }

    public ElementView create(SegmentElement inLineSeg) {
        return port.isDual() ? null : new HyperbolicSegmentView(inLineSeg, port);
    }

}
