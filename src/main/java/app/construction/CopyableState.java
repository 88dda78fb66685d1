package app.construction;

/**
 * A state that takes over the values of another of its kind.
 */
public interface CopyableState {

  public void copyFrom(CopyableState other);
}
