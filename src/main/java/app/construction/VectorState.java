/*
 * Holds the drawing settings of a vector (end caps, line width, dashing, start and end offsets),
 * together with its element, a direction and the sign used to orient it. Copying, cloning and
 * equality all go through `copyFromState` and `sameAs`, which cover the same fields.
 * `setDirection` keeps the stored direction pointing the same way as before and records in `sign`
 * whether it had to flip.
 */
package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

public class VectorState implements CopyableState, UndoableState {
  public int startCap = 3;
  public int endCap = 3;
  public int lineWidth = 1;
  public boolean dashed = false;
  private double startOffset = 0.0D;
  private double endOffset = 0.2D;
  private PhysicalElement element;
  public Vec direction = new Vec();
  public int sign = 1;
  
  /**
   * Lists every setting except the element and the direction; the defaults give
   * "(3,3,1,false,0.0,0.2,1)".
   */
  public String describe() {
	  StringBuffer sb = new StringBuffer();
	 
	  sb.append('(');
	  sb.append(this.startCap);
	  sb.append(',');
	  sb.append(this.endCap);
	  sb.append(',');
	  sb.append(this.lineWidth);
	  sb.append(',');
	  sb.append(this.dashed);
	  sb.append(',');
	  sb.append(this.startOffset);
	  sb.append(',');
	  sb.append(this.endOffset);
	  sb.append(',');
	  sb.append(this.sign);
	  sb.append(')');
	  return sb.toString();
	  
  }
  
  /**
   * el must be a PhysicalElement or the cast throws. For example, sign -1 makes direction the negated
   * position of the element.
   */
  public VectorState(int startCap, int endCap, int lineWidth, boolean dashed, double startOffset, double endOffset, int sign, PGElement el) {
    this.startCap = startCap;
    this.endCap = endCap;
    this.lineWidth = lineWidth;
    this.dashed = dashed;
    this.startOffset = startOffset;
    this.endOffset = endOffset;  
    this.sign = sign;
    this.element = (PhysicalElement) el;
    // The direction starts as the element's position scaled by `sign`.
    direction.assign(element.position);    
    direction.scale(sign);
   }
  


  public VectorState()  {
    element = null;
  }
  
  public VectorState(PhysicalElement el)  {
    this.element = el;
  }

  public void copyFrom(CopyableState other) {
    copyFromState((VectorState) other);
  }

  public void copyFromState(VectorState vs) {
    this.startCap = vs.startCap;
    this.endCap = vs.endCap;
    this.lineWidth = vs.lineWidth;
    this.dashed = vs.dashed;
    this.startOffset = vs.startOffset;
    // The element reference is shared with `vs`, not duplicated.
    this.element = vs.element;
    this.endOffset = vs.endOffset;
    this.sign = vs.sign;
    direction.assign(vs.direction);
  }

  private boolean sameAs(VectorState vs) {
    // The element is compared by identity and the offsets by exact double equality.
    return (
        startCap == vs.startCap 
     && endCap == vs.endCap 
     && lineWidth == vs.lineWidth 
     && dashed == vs.dashed 
     && element == vs.element
     && startOffset == vs.startOffset
     && endOffset == vs.endOffset
     && sign == vs.sign
     && direction.sameAs(vs.direction));
  }

  public Object clone() {
    // The clone starts with this element and then takes over every other field.
    VectorState vs = new VectorState(this.element);
    vs.copyFromState(this);
    return vs;
  }

  public boolean isEqualTo(Object other) {
    // Throws `ClassCastException` if `other` is not a `VectorState`.
    return sameAs((VectorState) other);
  }

  public void copyInto(Object arg) {
    ((VectorState) arg).copyFromState(this);
  }
  
  public void copyFromObject(Object arg) {
    copyFromState((VectorState) arg);
  }
  
  /**
   * Resetting leaves every field unchanged.
   */
  public void reset() {
    
  }
  
  // takes over d, flipped if it points against the previous direction
  public void setDirection(Vec d) {
    // The dot product sums the products of all six real and imaginary components, without
    // conjugation. For example, a previous direction (1,0,0) and d = (-2,0,0) give -2, so the
    // stored direction becomes (2,0,0) and the sign -1.
    double dot = d.xr * direction.xr + d.xi * direction.xi + d.yr * direction.yr + d.yi * direction.yi +
    d.zr * direction.zr + d.zi * direction.zi;
    direction.assign(d);
    sign = 1;
    if (dot < 0.0D) {
      direction.scale(-1.0D);
      sign = -1;
    }
  }
  
  public double getOffset(boolean second) {
    // true selects the end offset, false the start offset.
    return second ? endOffset : startOffset;
  }
  
  public void setOffset(double off, boolean second) {
    if (second) this.endOffset = off; else startOffset = off;
  }
  
  public UndoableState newInstance() {
    return new VectorState();
  }
  
  
  public CopyableState copy() {
    // Copies through `copyFrom`, which casts back to `VectorState` and takes over every field.
    CopyableState state = new VectorState();
    state.copyFrom(this);
    return state;
  }

}
