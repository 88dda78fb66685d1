/*
 * A ResultType whose editor building just hands itself to the builder's visit, ignoring the role
 * argument.
 */
package app.construction;

public class SimpleProperty extends ResultType {
  
  public SimpleProperty( int tab, int layer, int order, int id) {
    super( tab, layer, order, id);
  }
  public SimpleProperty( int tab, int layer, int order, int id, boolean editable) {
    super( tab, layer, order, id, editable);
  }

  public void buildEditor( EditorBuilder visitor, String role) {
    visitor.visit( this);
  }
}
