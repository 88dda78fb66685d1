package app.construction;

import java.awt.FlowLayout;

/**
 * Lays the controls of a dialog out in a row.
 */
public class Layout extends FlowLayout {
}
