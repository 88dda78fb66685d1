package app.construction;

/**
 * Indexed point slots, a draw context, element registration and an enabled flag.
 */
public interface ElementHolder {
  public MutablePoint getSlot( int i);
  public int count();
  public DrawContext getStrategy();
  public void register( PaintableElement element);
  public boolean isEnabled();
  public ColorKey getParent();
}
