package app.construction;

/**
 * The view of a list of lines in the hyperbolic view.
 */
public class HyperbolicLineListView extends ElementView {

    public HyperbolicLineListView(LineListElement list, DrawContext context) {
        super(list, context);
    }
}
