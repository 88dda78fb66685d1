/*
 * Element view whose reset and draw both do nothing, so this view never paints the element it
 * wraps.
 */
package app.construction;

import de.telnetec.geometry.PGElement;

import java.awt.Graphics2D;

public class NoOpElementView extends ElementView
{
    public NoOpElementView(final PGElement element, final DrawContext drawContext) {
        super(element, drawContext);
    }

    @Override
    public void reset() {
        // do nothing
    }

    @Override
    public void draw(final Graphics2D graphics2D) {
        // do nothing
    }
}
