package app.construction;

/**
 * The saved state of an object, which can be put back and compared with the object.
 */
public interface Snapshot {

  public void loadFrom(Object original);

  public void saveTo(Object copy);

  public boolean matches(Object original);

  public Snapshot copy();
}
