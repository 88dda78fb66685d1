package app.construction;

/**
 * A state that an undo step keeps a copy of: it makes an empty one of its kind, copies itself into
 * one and compares with one.
 */
public interface UndoableState {

  public UndoableState newInstance();

  public void copyInto(Object other);

  public void copyFromObject(Object other);

  public boolean isEqualTo(Object other);
}
