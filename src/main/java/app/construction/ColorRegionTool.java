/*
 * Shades a rectangle by evaluating the first script argument at sample points and turning each
 * result into a color. evaluate saves the x and y variables, then drawShading reads the
 * attachments and takes the two corners from the second and third arguments. It hands an anonymous
 * ColorFunction to the canvas's colorPlot, and the variables are restored afterwards. For each
 * point the callback sets x, y and the hash variable, evaluates the expression, refreshes alpha
 * and clamps the color channels to 0..1. The fields xValue, yValue, coords and alpha are
 * overwritten at every point.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.math.Vec2;

import java.awt.Color;

public class ColorRegionTool extends CindyFunction {

    public Complex xValue = new Complex();

    public Complex yValue = new Complex();

    public Vec v1 = new Vec();

    public Vec v2 = new Vec();

    public Vec v3 = new Vec();

    public Vec v4 = new Vec();

    public Vec v5 = new Vec();

    public Vec v6 = new Vec();

    /**
     * Resolution from the pxlres attachment; readParameters does not reset it or startRes, so a
     * value read on an earlier evaluation stays in effect.
     */
    public double maxRes = 2.0D;

    /**
     * Starts at -1, so drawShading's Math.max picks maxRes unless a larger startres is given.
     */
    public double startRes = -1.0D;

    /**
     * Alpha for the current point, recomputed by updateAlpha from defaultAlpha or the alpha
     * formula and kept within 0..1.
     */
    public double alpha = 1.0D;

    public double defaultAlpha = 1.0D;

    public Vec2 v7 = new Vec2();

    public Vec2 v8 = new Vec2();

    public ComplexMatrix coords = new ComplexMatrix();

    public boolean hasAlphaFormula;

    public ScriptValue alphaFormula;

    public boolean styled;

    public ColorRegionTool(CindyScriptCompiler compiler) {
        super(compiler);
        this.alphaFormula = EmptyValue.INSTANCE;
    }

    /**
     * Returns empty without drawing when the expression is undefined, and drawing also needs the
     * compiler's enabled flag. Saving before drawShading and restoring after it keeps the outside
     * values of x and y, which the callback overwrites at every point.
     */
    public FunctionResult evaluate() {
        if (this.args[0].isUndefined()) {
            return EmptyValue.INSTANCE;
        }
        boolean drawingEnabled = this.compiler.enabled;
        if (drawingEnabled) {
            this.getXVariable().save();
            this.getYVariable().save();
            this.drawShading();
            this.getXVariable().restore();
            this.getYVariable().restore();
        }

        return EmptyValue.INSTANCE;
    }

    private void drawShading() {
        this.readParameters();
        Vec lowerCorner = new Vec();
        Vec upperCorner = new Vec();
        this.resolveArg(this.args[1]).getList().writeTo(lowerCorner);
        this.resolveArg(this.args[2]).getList().writeTo(upperCorner);
        // Example: pxlres 4 with startres 16 gives a start of 16, while startres 1 gives 4. Both
        // values are truncated to int for colorPlot, so 2.7 becomes 2.
        double startRes = Math.max(this.maxRes, this.startRes);
        ColorFunction colors = new ColorFunction() {
            private final ColorRegionTool outer;

            {
                this.outer = ColorRegionTool.this;
            }

            public Color colorAt(Vec point) {
                // dehomogenize changes the passed point in place before its real parts are read as
                // x and y.
                point.dehomogenize();
                this.outer.xValue.assign(point.xr);
                this.outer.yValue.assign(point.yr);
                // coords is rebuilt as the pair (x, y) and bound to the variable from
                // getHashVariable, so the expression can use that variable as well as x and y.
                this.outer.coords.clear();
                this.outer.coords.add(this.outer.xValue);
                this.outer.coords.add(this.outer.yValue);
                this.outer.getXVariable().setValue(this.outer.xValue);
                this.outer.getYVariable().setValue(this.outer.yValue);
                Variable variable = ScriptValue.getHashVariable(this.outer.compiler.variableTable);
                variable.setValue(this.outer.coords);
                FunctionResult result = this.outer.args[0].evaluate();
                // Alpha is refreshed after the expression has run, so an alpha formula sees this
                // point's x and y.
                ColorRegionTool.callUpdateAlpha(this.outer);
                // A type 14 result, read as a ComplexMatrix, gives red, green and blue. If toVec
                // returns null, the gray test below fails for that result and ColorUtil.NONE is
                // returned.
                if (result.getType() == 14) {
                    Vec color = ((ComplexMatrix) result).toVec();
                    if (color != null) {
                        ColorRegionTool.callClampVec(this.outer, color);
                        // Channels are clamped first, so 0.5 maps to 127 and 1.4 to 255.
                        return ColorUtil.get((int) (255.0D * color.xr), (int) (255.0D * color.yr), (int) (255.0D * color.zr), this.outer.alpha);
                    }
                }

                // A type 2 result is a gray level used for all three channels; 0.25 gives 63.
                if (result.getType() == 2) {
                    Complex gray = (Complex) result;
                    ColorRegionTool.callClampComplex(this.outer, gray);
                    int level = (int) (255.0D * gray.real);
                    return ColorUtil.get(level, level, level, this.outer.alpha);
                } else {
                    return ColorUtil.NONE;
                }
            }
        };
        this.compiler.getCanvas().colorPlot(lowerCorner, upperCorner, colors, (int) startRes, (int) this.maxRes);
    }

    /**
     * Starts from defaultAlpha on every call and lets a type 2 formula result override it. It then
     * clamps, so 1.3 becomes 1 and -0.2 becomes 0.
     */
    private void updateAlpha() {
        this.alpha = this.defaultAlpha;
        if (this.hasAlphaFormula && !this.alphaFormula.isUndefined()) {
            FunctionResult value = this.alphaFormula.evaluate();
            if (value.getType() == 2) {
                this.alpha = ((Complex) value).real;
            }
        }

        if (this.alpha > 1.0D) {
            this.alpha = 1.0D;
        }

        if (this.alpha < 0.0D) {
            this.alpha = 0.0D;
        }

    }

    /**
     * Clamps the real parts of the three components to 0..1 in place and leaves the imaginary
     * parts unchanged.
     */
    private void clampVec(Vec vec) {
        if (vec == null) {
            return;
        }

        if (vec.xr > 1.0D) {
            vec.xr = 1.0D;
        }

        if (vec.xr < 0.0D) {
            vec.xr = 0.0D;
        }

        if (vec.yr > 1.0D) {
            vec.yr = 1.0D;
        }

        if (vec.yr < 0.0D) {
            vec.yr = 0.0D;
        }

        if (vec.zr > 1.0D) {
            vec.zr = 1.0D;
        }

        if (vec.zr < 0.0D) {
            vec.zr = 0.0D;
        }

    }

    private void clampComplex(Complex complex) {
        if (complex == null) {
            return;
        }

        if (complex.real > 1.0D) {
            complex.real = 1.0D;
        }

        if (complex.real < 0.0D) {
            complex.real = 0.0D;
        }

    }

    /**
     * Scans the attachments in order, so a later one with the same name wins. A type 2 alpha sets
     * defaultAlpha, and any other defined alpha expression is kept as a formula that is evaluated
     * per point.
     */
    private void readParameters() {
        this.styled = false;
        this.defaultAlpha = 1.0D;
        this.hasAlphaFormula = false;

        for (int i = 0; i < this.getAttachments().size(); ++i) {
            FunctionCall call = (FunctionCall) this.getAttachments().get(i);
            String name = call.getName();
            FunctionResult val = call.args[0].evaluate();
            if (!"alpha".equals(name)) {
                if ("pxlres".equals(name) && val.getType() == 2) {
                    this.maxRes = ((Complex) val).real;
                } else if ("startres".equals(name) && val.getType() == 2) {
                    this.startRes = ((Complex) val).real;
                }
            } else if (val.getType() == 2) {
                this.defaultAlpha = ((Complex) val).real;
            } else if (!call.args[0].isUndefined()) {
                this.alphaFormula = call.args[0];
                this.hasAlphaFormula = true;
            }
        }

    }

    /**
     * These static helpers let the anonymous callback in drawShading reach the private methods
     * through its stored outer reference.
     */
    public static void callUpdateAlpha(ColorRegionTool tool) {
        tool.updateAlpha();
    }

    public static void callClampVec(ColorRegionTool tool, Vec vec) {
        tool.clampVec(vec);
    }

    public static void callClampComplex(ColorRegionTool tool, Complex complex) {
        tool.clampComplex(complex);
    }
}
