/*
 * Screen handle for a point in a hyperbolic port. It takes the point's position from the port,
 * maps it to the screen and counts as hit only when the inherited test passes and the point lies
 * inside the port's disk.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.ports.HyperbolicPort;

public class HyperbolicPointPort extends AbstractPointHandle {

	public HyperbolicPointPort(PGElement pe, DrawContext context) {
		super(pe, context);
	}

	@Override
	public void refreshState() {
		if (!cached) {
			position.assign(((HyperbolicPort) context).pointOf(element));
		}
		cached = dirty;

		context.transform.toPoint(position, center);

		inRange = context.transform.toPoint(position, center);

		// only points inside the disk (plus a small tolerance) count as hit
		double dx = center.getX() - ((HyperbolicPort) context).disk.origin.x;
		double dy = center.getY() - ((HyperbolicPort) context).disk.origin.y;
		// The +1 tolerance is applied to the squared radius. With radius 100 and offsets 60 and
		// 80, 10000 < 10001, so the point counts as inside.
		inRange = dx * dx + dy * dy < (((HyperbolicPort) context).disk.radius
				* ((HyperbolicPort) context).disk.radius + 1);

		radius = getColorKey().size;
		// The handle shrinks with the disk. Size 8 on a disk of radius 75 gives 8*75/150 = 4; on
		// radius 300 it gives 16, which is capped back to 8.
		radius = Math.min(radius, (int) (radius * (int) ((HyperbolicPort) context).disk.radius / 150.0));
		super.refreshState();
	}

	private boolean inRange;

	@Override
	public boolean isHit() {
		return super.isHit() && inRange;
	}
}
