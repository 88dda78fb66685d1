package app.construction;

/**
 * A state that takes over the values of another of its kind and gives a copy of itself.
 */
public interface CopyableState {

  public void copyFrom(CopyableState other);

  public CopyableState copy();
}
