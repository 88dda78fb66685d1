/*
 * Callback for painting at integer coordinates within a draw context.
 */
package app.construction;

import java.awt.Graphics;

public interface Painter2 {
    void paint(Graphics g, int x, int y, DrawContext drawContext);
}
