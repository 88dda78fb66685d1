/*
 * Polyline shape whose instances come from a shared pool and go back to it through recycle. Both
 * obtain and copy take a pooled instance and fill it with copies of the given points.
 */
package app.construction;

import de.telnetec.math.Vec;

import java.awt.Graphics2D;

public class PooledPolyline extends Shape {

	private Vec[] points = new Vec[15];
	private int count;
	private static ShapePool POOL = new ShapePool(
			new ShapeFactory() {
				public Shape create() {
					PooledPolyline p = new PooledPolyline();
					for (int i = 0; i < p.points.length; i++) {
						p.points[i] = new Vec();
					}
					return p;
				}
			});

	public int getTypeId() {
		return 6;
	}

	public void recycle() {
		POOL.release(this);
	}

	public void draw(Graphics2D g, ShapePainter p) {
		p.drawPolyline(points, count, g);
	}

	public static PooledPolyline obtain(Vec[] vs, int count) {
		PooledPolyline poly = (PooledPolyline) POOL.acquire();
		poly.setPoints(vs, count);
		return poly;
	}

	public void setPoints(Vec[] vs, int count) {
		// Allocates a fresh array of exactly count entries and copies each vector, so the caller's
		// array may change afterwards. count must not exceed that array's length.
		points = new Vec[count];

		for (int i = 0; i < count; i++) {
			Vec v = vs[i];
			points[i] = new Vec(v);
		}
		this.count = count;
	}

	public Shape copy() {
		return obtain(points, count);
	}

	public void copyFrom(Shape poly) {
		PooledPolyline p = (PooledPolyline) poly;
		setPoints(p.points, p.count);
	}

}
