/*
 * Picking tool built around one marker element: createElements makes it and moveTo positions it.
 * clearElements collects the elements under the marker's screen point, marks them and snaps the
 * marker onto them. The pick methods then choose from that hit list, or from the parents in
 * pickWithBase. pickAndClear, pickTopElement and pickWithBase also unmark the hits, while
 * pickElement and hasHit leave them marked.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

import java.awt.Point;
import java.util.ArrayList;

public final class SelectionTool extends BaseFunction implements PickTool {

	private PhysicalElement element;

	private DrawContext drawContext;

	private Point mousePoint = new Point();

	private Construction construction;

	private ArrayList elements = new ArrayList();

	/**
	 * Filter that collectHits applies; replace it with setChooser to limit what clearElements
	 * gathers.
	 */
	public ElementFilter chooser = new DefaultElementFilter();

	private boolean snapped;

	private Vec snappedPosition = new Vec();

	public void setChooser(ElementFilter elementChooser) {
		chooser = elementChooser;
	}

	public void addElement(PGElement e) {
		elements.add(e);
	}

	public void setDrawContext(DrawContext drawer) {
		drawContext = drawer;
	}

	public boolean isSnapped() {
		return snapped;
	}

	public PGElement[] createElements() {
		// Each call replaces children with a new one-element array, and the previous marker is
		// dropped.
		children = new PGElement[] { new PhysicalElement() };
		children[0].algorithm = this;
		element = (PhysicalElement) children[0];
		return children;
	}

	public void moveTo(Vec position) {
		element.position.assign(position);
	}

	/**
	 * Needs setDrawContext and init first. Unmarks the previous hits, collects the elements under
	 * the marker's screen point through chooser, marks them, then snaps the marker. snapped keeps
	 * the snap result.
	 */
	public void clearElements() {
		drawContext.transform.toPoint(element.position, mousePoint);
		// Unmarking has to come before clear, since after it the old hits can no longer be
		// reached.
		construction.unmarkAll(elements);
		elements.clear();
		drawContext.collectHits(elements, chooser, mousePoint.x, mousePoint.y);
		construction.markAll(elements);
		snapped = PickUtils.snapToElements(elements, element.position, snappedPosition);
		// The assignment is unconditional, so the marker takes whatever snapToElements leaves in
		// snappedPosition.
		element.position.assign(snappedPosition);
	}

	/**
	 * The marker is computed again, with the construction: it snaps to what lies under it.
	 */
	public void update() {
		clearElements();
	}

	public boolean hasHit() {
		return PickUtils.findMarker(elements) != null;
	}

	/**
	 * Only the marks are removed; the hit list itself is kept for later picks.
	 */
	public PhysicalElement pickTopElement() {
		construction.unmarkAll(elements);
		return PickUtils.findMarker(elements);
	}

	public PGElement pickAndClear(AbstractGeometry geometry) {
		PGElement element = PickUtils.pickElement(elements, this.element.position,
				geometry);
		construction.unmarkAll(elements);
		return element;
	}

	public PGElement pickElement(AbstractGeometry geometry) {
		return PickUtils.pickElement(elements, element.position, geometry);
	}

	public void init(Dispatcher dispatcher) {
		construction = dispatcher.construction;
	}

	public PGElement pickWithBase(AbstractGeometry geometry) {
		// Picks the parent nearest the marker rather than a hit, yet still unmarks the hits.
		PGElement p = PickUtils.pickNearest(super.parents, element.position);
		construction.unmarkAll(elements);
		return p;
	}

	public void releaseElements() {
		construction.unmarkAll(elements);
	}
}
