package app.construction;

public class SimpleProperty extends ResultType {
  
  public SimpleProperty( int fixedWidth, int rows, int columns, int height) {
    super( fixedWidth, rows, columns, height);
  }
  public SimpleProperty( int fixedWidth, int rows, int columns, int height, boolean internal) {
    super( fixedWidth, rows, columns, height, internal);
  }

  /**
   * role is ignored. visit(this) picks the visitor overload for SimpleProperty's static type.
   */
  public void buildEditor( EditorBuilder visitor, String role) {
    visitor.visit( this);
  }
}
