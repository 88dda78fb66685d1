package app.construction;

/**
 * A state that an undo step keeps a copy of; it makes an empty one of its kind.
 */
public interface UndoableState {

  public UndoableState newInstance();
}
