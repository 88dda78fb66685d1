package app.construction;

import java.awt.Component;

/**
 * Adds no members; a plain Component usable where a Paintable2 is expected.
 */
public class EmptyComponent extends Component implements Paintable2 {
}
