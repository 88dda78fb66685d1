/*
 * Exposes indexed points with a count, a draw context, a colour key and paintable-element
 * registration.
 */
package app.construction;

public interface ElementHolder {
  public MutablePoint getPoint( int i);
  public int count();
  public DrawContext getPort();
  public void register( PaintableElement element);
  public boolean isEnabled();
  public ColorKey getColorKey();
  public boolean hasFixedWidth();
}
