package app.construction;

/**
 * The view of a list of points in the hyperbolic view.
 */
public class HyperbolicPointListView extends ElementView {

    public HyperbolicPointListView(PointListElement list, DrawContext context) {
        super(list, context);
    }
}
