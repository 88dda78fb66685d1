package app.construction;

/**
 * The saved state of an object, which can be put back and compared with the object.
 */
public interface Snapshot {

  public Snapshot copy();
}
