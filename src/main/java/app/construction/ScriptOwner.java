package app.construction;

/**
 * A widget that shows a value.
 */
public interface ScriptOwner {

  public void setValue(Object value);
}
