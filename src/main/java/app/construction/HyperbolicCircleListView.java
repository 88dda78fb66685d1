package app.construction;

/**
 * The view of a list of circles in the hyperbolic view.
 */
public class HyperbolicCircleListView extends ElementView {

    public HyperbolicCircleListView(CircleListElement list, DrawContext context) {
        super(list, context);
    }
}
