package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.math.Vec2;
import de.telnetec.ports.Dispatcher;

import java.util.Vector;

/**
 * A point, with its homogeneous coordinates in position.
 */
public class PhysicalElement extends StyledElement {

	public Vec position = new Vec();

	private Vector pointAttributes;

	/**
	 * Where the point was placed, or null.
	 */
	private Placement placement;

	public Placement getPlacement() {
		return placement;
	}

	public void setPlacement(Placement placement, Dispatcher dispatcher) {
		this.placement = placement;
	}

	/**
	 * A point built in a view gets the view's zoom as its placement, unless it has one.
	 */
	public void place(DrawContext panel, Dispatcher dispatcher) {
		if (placement == null)
			setPlacement(Placement.of(((ViewState) panel.view).scale), dispatcher);
	}

	/**
	 * A point also has its colour and size.
	 */
	public Vector getAttributes() {
		if (pointAttributes == null) {
			pointAttributes = new Vector(super.getAttributes());
			pointAttributes.add(colorStyle);
			pointAttributes.add(sizeStyle);
		}
		return pointAttributes;
	}

	public void moveTo(Vec v) {
		position.assign(v);
	}

	public boolean isPoint() {
		return true;
	}

	public boolean isUndefined() {
		return undefined || position.isZero();
	}

	/**
	 * A point whose coordinates are not real, such as the intersection of two circles that do not
	 * meet, is not shown.
	 */
	public boolean isVisible() {
		return super.isVisible() && position.isReal();
	}

	public boolean isEqualTo(PGElement p) {
		return p.getClass() == getClass() && !isUndefined() && !p.isUndefined()
				&& ((PhysicalElement) p).position.sameAs(position);
	}

	public boolean isIncidentWith(PGElement e) {
		return !(e instanceof PhysicalElement) && e.isIncidentWith(this);
	}

	/**
	 * The point in script coordinates [x, y].
	 */
	public FunctionResult toValue() {
		Vec v = new Vec(position).dehomogenize();
		return new Vec2().assign(v.xr, v.xi, -v.yr, -v.yi).toValue();
	}

	public FunctionResult toCoordinates() {
		return new Vec(position).flipY().toMatrix();
	}

	public int getAttributeIndex(String s) {
		if (s.equals("x")) {
			return 1;
		}
		if (s.equals("y")) {
			return 2;
		}
		if (s.equals("xy")) {
			return 3;
		}
		return super.getAttributeIndex(s);
	}

	public void computeValue(int id, ScriptValue c) {
		if (id == 1 || id == 2) {
			ComplexMatrix xy = (ComplexMatrix) toValue();
			c.value = (FunctionResult) xy.get(id - 1);
		} else if (id == 3) {
			c.value = toValue();
		} else {
			super.computeValue(id, c);
		}
	}

	public ElementView accept(ElementViewFactory factory) {
		return factory.createPointPort(this);
	}
}
