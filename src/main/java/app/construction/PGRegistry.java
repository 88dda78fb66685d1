package app.construction;

/**
 * Where the views of an element register: each is put into its view's list of painted views.
 */
public class PGRegistry {

  public void add(ElementView view) {
    view.context.addView(view);
  }
}
