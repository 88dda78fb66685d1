package de.telnetec.algorithms;

import app.construction.BaseFunction;
import app.construction.CindyScriptText;
import app.construction.DrawContext;
import app.construction.FontTheme;
import app.construction.Painter;
import app.construction.StateStore;
import app.construction.Storage;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.ports.TextPort;

import java.awt.Graphics;

/**
 * The algorithm of a text on the canvas: it makes the text element, which has no parents, and
 * paints the text's face, its lines one under the other from a view's corner, or its name when it
 * does not show its value.
 */
public class Text extends BaseFunction implements Painter {

    public Text() {
        parents = new PGElement[0];
    }

    public PGElement[] createElements() {
        children = new PGElement[] { new CindyScriptText() };
        children[0].algorithm = this;
        return children;
    }

    /**
     * The world point the text sits at.
     */
    public void saveState(Storage stream, StateStore state) {
        Vec at = ((CindyScriptText) children[0]).dockVector;
        stream.write(new Complex(at.xr));
        stream.write(new Complex(at.yr));
        stream.write(new Complex(at.zr));
    }

    public void loadState(Storage stream, StateStore state) {
        Complex x = new Complex(), y = new Complex(), z = new Complex();
        stream.read(x);
        stream.read(y);
        stream.read(z);
        ((CindyScriptText) children[0]).dockVector.set(x.real, y.real, z.real);
    }

    public void paint(Graphics g, int x, int y, DrawContext dctx) {
        CindyScriptText text = (CindyScriptText) children[0];
        String[] lines = text.settings.isShowValue() ? text.content.getLines()
                : new String[] { text.getName() };
        g.setColor(dctx.palette.getForeground());
        g.setFont(FontTheme.labelFont);
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], x + 4, y + 4 + FontTheme.ascent + i * TextPort.textHeight);
        }
    }
}
