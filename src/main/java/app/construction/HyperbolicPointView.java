package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.ports.HyperbolicPort;

public class HyperbolicPointView extends ElementView {
    public HyperbolicPointView(PGElement point, DrawContext drawContext) {
        super(point, drawContext);
        foreignPort = drawContext.getPort() != ((PortElement) point).port;
    }

    public int computeSize() {
        HyperbolicPort hyperbolicPort = (HyperbolicPort) port;
        double size = hyperbolicPort.horizon.radius * hyperbolicPort.horizon.radius * .3D;
        return (int) size;
    }
}
