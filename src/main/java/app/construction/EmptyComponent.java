package app.construction;

import java.awt.Component;

/**
 * Adds no members; a plain Component usable where a Widget is expected.
 */
public class EmptyComponent extends Component implements Widget {
}
