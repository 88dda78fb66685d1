/*
 * Point view for a hyperbolic port; it is flagged foreign when the point's port is not the drawing
 * context's port, and sizes itself from the disk radius.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.ports.HyperbolicPort;

public class HyperbolicPointView extends ElementView {
    public HyperbolicPointView(PGElement point, DrawContext drawContext) {
        super(point, drawContext);
        foreignPort = drawContext.getPort() != ((PortElement) point).port;
    }

    public int computeSize() {
        HyperbolicPort hyperbolicPort = (HyperbolicPort) context;
        // Size grows with the square of the radius: radius 10 gives 10·10·0.3 = 30, and the int
        // cast truncates toward zero.
        double size = hyperbolicPort.disk.radius * hyperbolicPort.disk.radius * .3D;
        return (int) size;
    }
}
