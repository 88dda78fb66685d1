/*
 * A script function that draws a table-like grid at the position given by its first argument, with
 * one row for each entry in the list given by its second. Each call reads its modifiers (width,
 * height, border, back, backalpha), sets the origin transform from the position, and then draws in
 * this order: background, items through the hooks prepareItems, prepare and drawItem, border
 * lines, and finishDrawing. The hooks do nothing here and are there to be overridden. evaluate
 * returns EmptyValue on every path, so drawing is its only effect.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.math.Vec2;

import java.util.ArrayList;

/**
 * Displays a grid
 * 
 */
public class CoordinateGrid extends CindyFunction {
    /**
     * Set from the position on each draw; the background and the lines are drawn under it.
     */
    public Vec origin = new Vec(); // the transformation
    public boolean hasHeight = false;
    /**
     * Cell size in canvas units; width and height multiply the column and row counts.
     */
    public int width = 200;
    public int height = 40;
    public int divisions = 3;
    public double offsetX = 0.0;
    public double offsetY = 0.0;
    public int stride = 1;

    public boolean flipAxes = false;

    public boolean drawBorder = true;

    public Vec backColor = new Vec(1.0, 1.0, 1.0);
    public Vec gridColor = new Vec(0.8, 0.0, 0.0);
    public double backAlpha = 0.5;
    public boolean drawBack = true;

    /**
     * Reset to false by readAttributes; finishDrawing pops one canvas state only when it is true.
     */
    public boolean needsEnd;

    public CoordinateGrid(CindyScriptCompiler compiler) {
        super(compiler);
    }

    public FunctionResult evaluate() {
        int i;

        if (args[0].isUndefined()) return EmptyValue.INSTANCE;
        if (args[1].isUndefined()) return EmptyValue.INSTANCE;

        FunctionResult position = resolveArg(args[0]);
        FunctionResult values = args[1].evaluate();

        ArrayList list = values.getList();
        // The second argument must evaluate to a list, or nothing is drawn.
        if (list == null) return EmptyValue.INSTANCE;

        // value type codes: 1 flag, 2 complex number, 14 matrix
        if (position.getType() == 14) {
            // Nothing is drawn while the script host is disabled.
            if (((ScriptHost) compiler).enabled) {
                readAttributes();

                int nrX = 1;
                int nrY = 1;

                // A pair sets a third component of 1, and two or three scalars supply their own.
                // In both cases the y parts are negated, so the real pair (2, 3) yields the
                // components 2, -3 and 1.
                if (((ComplexMatrix) position).isPair()) {
                    Vec2 m = ((ComplexMatrix) position).toVec2();

                    origin.setComplex(m.xr, m.xi, -m.yr, -m.yi, 1, 0);
                } else if (((ComplexMatrix) position).hasTwoOrThreeScalars()) {
                    Vec m = ((ComplexMatrix) position).toVec();
                    origin.setComplex(m.xr, m.xi, -m.yr, -m.yi, m.zr, m.zi);
                } else return EmptyValue.INSTANCE;

                // The grid has one column (nrX) and as many rows as there are list entries.
                int ny = list.size();

                if (drawBack) drawBackground(ny, nrX);

                compiler.getCanvas().setColor(gridColor);

                prepareItems();

                prepare(list.size());

                for (i = 0; i < list.size(); i++) {
                    FunctionResult val = (FunctionResult) list.get(i);
                    // Only complex entries are drawn, and none at all when flipAxes is set.
                    if ((val.getType() == 2) && (!flipAxes)) drawItem(i, (Complex) val, nrX, ny);
                }

                if (drawBorder) drawAxes(ny, nrX);

                finishDrawing();
            }
        } else return EmptyValue.INSTANCE;

        return EmptyValue.INSTANCE;
    }

    public void prepare(int n) {
    }

    public void prepareItems() {
    }

    public void drawItem(int index, Complex a, int horiz, int vert) {
    }

    /**
     * Called with the row count first. With 3 rows, width 200 and height 40, and flipAxes off, it
     * draws horizontal lines at y 0, 40, 80 and 120 from x 0 to 200, and vertical lines at x 0 and
     * 200, then redraws the outer frame one unit thicker.
     */
    private void drawAxes(int nx, int ny) {
        int s1, s2, i;
        compiler.getCanvas().push();
        compiler.getCanvas().setOrigin(origin);
        if (flipAxes) {
            s1 = ny;
            s2 = nx;
        } else {
            s1 = nx;
            s2 = ny;
        }

        for (i = 0; i <= s1; i++) {
            compiler.getCanvas().drawLine(0, i * height, s2 * width, i * height);
        }
        for (i = 0; i <= s2; i++) {
            compiler.getCanvas().drawLine(i * width, 0, i * width, s1 * height);
        }

        compiler.getCanvas().setLineSize(compiler.getCanvas().getLineWidth() + 1);

        compiler.getCanvas().drawLine(0, s1 * height, s2 * width, s1 * height);
        compiler.getCanvas().drawLine(0, 0, s2 * width, 0);

        compiler.getCanvas().drawLine(s2 * width, 0, s2 * width, s1 * height);
        compiler.getCanvas().drawLine(0, 0, 0, s1 * height);

        compiler.getCanvas().pop();
    }

    /**
     * With 3 rows, width 200 and height 40, the filled rectangle is 200 by 120, tinted by
     * backAlpha.
     */
    private void drawBackground(int ny, int nx) {
        int s1, s2;
        if (flipAxes) {
            s1 = nx;
            s2 = ny;
        } else {
            s1 = ny;
            s2 = nx;
        }

        if (drawBack) {
            compiler.getCanvas().push();
            compiler.getCanvas().setAlpha(backAlpha);
            compiler.getCanvas().setColor(backColor);
            // The background, like the axes, is drawn under the origin transform.
            compiler.getCanvas().setOrigin(origin);
            compiler.getCanvas().fillRect(0, 0, s2 * width, s1 * height);
            compiler.getCanvas().pop();

        }

    }

    /**
     * drawBack, hasHeight, offsets and needsEnd are reset on every call, so a background appears
     * only when back or backalpha is given in this call. Width, height, drawBorder and backColor
     * are not reset and keep earlier values.
     */
    public void readAttributes() {
        needsEnd = false;
        drawBack = false;
        hasHeight = false;
        offsetX = 0.0;
        offsetY = 0.0;

        for (int i = 0; i < getAttachments().size(); i++) {
            FunctionCall arg = (FunctionCall) getAttachments().get(i);
            String name = arg.getName();

            // Only the first argument of each modifier is used, and a value of the wrong type code
            // is ignored.
            FunctionResult val = arg.args[0].evaluate();

            if (name.equals("width") && (val.getType() == 2)) {
                // The cast truncates toward zero, so 12.7 becomes 12.
                width = (int) ((Complex) val).real;
            }
            if (name.equals("height") && (val.getType() == 2)) {
                height = (int) ((Complex) val).real;
                hasHeight = true;
            }
            if (name.equals("border") && (val.getType() == 1)) {
                drawBorder = ((FlagValue) val).value;
            }
            if (name.equals("back") && (val.getType() == 1)) {
                drawBack = ((FlagValue) val).value;
            }

            // A matrix value for back sets the colour and also turns the background on.
            if (name.equals("back") && (val.getType() == 14)) {
                backColor.setFrom((ComplexMatrix) val);
                drawBack = true;
            }
            if (name.equals("backalpha") && (val.getType() == 2)) {
                backAlpha = ((Complex) val).real;
                drawBack = true;
            }
        }
    }

    public void finishDrawing() {
        if (needsEnd) compiler.getCanvas().pop();
    }
}
