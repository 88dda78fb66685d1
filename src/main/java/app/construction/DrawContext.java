package app.construction;

import javax.swing.JComponent;

/**
 * A view on the construction: the component the elements are drawn into.
 */
public abstract class DrawContext extends JComponent {
}
