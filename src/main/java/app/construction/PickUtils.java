package app.construction;

import de.telnetec.algorithms.FreePoint;
import de.telnetec.algorithms.PointOnCircle;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

import java.util.ArrayList;

/**
 * What the marker of a selection tool picks: the point it is over, or the new point made there.
 * The marker and what is computed from it follow the mouse and are never picked.
 */
public class PickUtils {

	/**
	 * The first point among the hits, or null.
	 */
	public static PhysicalElement findMarker(ArrayList hits) {
		for (int i = 0; i < hits.size(); i++) {
			PGElement e = (PGElement) hits.get(i);
			if (e instanceof PhysicalElement && !followsMouse(e))
				return (PhysicalElement) e;
		}
		return null;
	}

	/**
	 * Puts the position into snapped, moved onto the point hit if there is one; true if it moved.
	 */
	public static boolean snapToElements(ArrayList hits, Vec position, Vec snapped) {
		PhysicalElement p = findMarker(hits);
		snapped.assign(p == null ? position : p.position);
		return p != null;
	}

	/**
	 * A new point at the position: on the circle hit, if there is one, else free.
	 */
	public static PGElement pickElement(ArrayList hits, Vec position, AbstractGeometry geometry) {
		for (int i = 0; i < hits.size(); i++) {
			PGElement e = (PGElement) hits.get(i);
			if (e instanceof Circle && !followsMouse(e))
				return pointOn(e, position, geometry);
		}
		return pointOn(null, position, geometry);
	}

	/**
	 * A new point at the position on the first of the bases.
	 */
	public static PGElement pickNearest(PGElement[] bases, Vec position) {
		return pointOn(bases[0], position, bases[0].algorithm.geometry);
	}

	private static PGElement pointOn(PGElement base, Vec position, AbstractGeometry geometry) {
		FreePoint free = base == null ? new FreePoint() : new PointOnCircle();
		if (base != null)
			free.setParents(new PGElement[] { base });
		free.setGeometry(geometry);
		free.createElements();
		free.attach(null, position);
		free.end();
		free.finish();
		free.prepare();
		free.complete();
		return free.getOutput()[0];
	}

	private static boolean followsMouse(PGElement e) {
		if (e.algorithm instanceof SelectionTool)
			return true;
		PGElement[] parents = e.algorithm == null ? new PGElement[0] : e.algorithm.getParents();
		for (int i = 0; i < parents.length; i++) {
			if (parents[i].algorithm instanceof SelectionTool)
				return true;
		}
		return false;
	}
}
