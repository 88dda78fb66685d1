/*
 * Plots a script expression in one variable onto the canvas. evaluate picks the variable with
 * findVariable and probes the expression once, then uses plotCurve for a type 2 result or
 * plotSegments for a pair. plotCurve samples across the x range of the Euclidean ports, joins real
 * samples with segments and can add integral strips. It also passes a rolling history of four
 * values to drawSpecials, which marks zeros, extrema and inflections. Both plot methods call
 * readParameters first, which may push a canvas style, and finish with endStyle, which pops it.
 * Most fields are reusable buffers overwritten at each sample.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.math.Vec2;
import de.telnetec.ports.EuclideanPort;

import java.util.Vector;

public class FunctionPlotter extends CindyFunction {

    /** used for function evaluation */
    private Complex evalValue = new Complex();

    /** used to evaluate the function at extrema and inflections */
    private Complex tmpValue = new Complex();

    /** the previous evaluation position */
    private Complex tmpPoint = new Complex();

    // mark colors

    private Vec maximaPoint = new Vec(0.8, 0.0, 0.0);

    private Vec minimaPoint = new Vec(0.0, 0.8, 0.0);

    private Vec zeroPoint = new Vec(0.0, 0.0, 0.8);

    private Vec inflectionPoint = new Vec(0.8, 0.8, 0.0);

    private ScriptValue integralFormula = EmptyValue.INSTANCE;

    private ScriptValue integralZeroFormula = EmptyValue.INSTANCE;

    private ScriptValue colorFormula = EmptyValue.INSTANCE;

    private ScriptValue alphaFormula = EmptyValue.INSTANCE;

    // style book-keeping
    private boolean drawCurve = true;

    private boolean drawMinima;

    private boolean drawMaxima;

    private boolean drawZeros;

    private boolean drawInflections;

    private boolean hasColor;

    private boolean hasAlpha;

    private boolean hasIntegralFormula;

    private boolean hasIntegralZero;

    private Vec integralMarks = new Vec(0.8, 0.8, 0.8);

    private boolean drawIntegral;

    // additional reusable objects

    private Vec segmentA = new Vec();

    private Vec segmentB = new Vec();

    private Vec portStart = new Vec();

    private Vec portEnd = new Vec();

    /**
     * Current sampling range: plotCurve takes it from the ports narrowed by the limits, and
     * plotSegments takes it from the limits or the defaults 0 and 100.
     */
    private double start;

    private double end;

    private double startLimit;

    private double stopLimit;

    private double stepCount;

    /**
     * Scales plotCurve's step; 2 gives a step twice as long as one sample per pixel. plotCurve
     * sets it to 1 before readParameters, so only a pxlres attachment changes it.
     */
    private double pxlres;

    private boolean hasStart;

    private boolean hasStop;

    private boolean hasSteps;

    /**
     * Last real value drawn; together with tmpPoint it gives the far end of the next curve
     * segment.
     */
    private Complex prevValue = new Complex();

    private Vec2 prevPoint = new Vec2();

    /**
     * Variable the expression is plotted over, chosen by findVariable and saved and restored by
     * evaluate.
     */
    private Variable variable;

    /**
     * Set once beginStyle has pushed the canvas, so endStyle pops at most once per plot.
     */
    private boolean styleStarted;

    public FunctionPlotter(CindyScriptCompiler compiler) {
        super(compiler);
    }

    /**
     * The variable's value is saved before plotting and restored after, so the variable keeps its
     * outside value. One probe evaluation at a fixed value decides which plot mode is used.
     */
    public FunctionResult evaluate() {
        if (((ScriptHost) compiler).enabled) {
            variable = findVariable();
            variable.save();

            evalValue.assign(14.457);
            variable.setValue(evalValue);

            FunctionResult res = args[0].evaluate();
            if (res.getType() == 2) {
                plotCurve();
            } else if (res.getType() == 14
                    && ((ComplexMatrix) res).isPair()) {
                plotSegments();
            }
            variable.restore();
        }
        return EmptyValue.INSTANCE;
    }

    /**
     * Chooses from the variables in the expression in this order: one named #, then the only one,
     * then the first with an undefined value, then x, y and t. If none of these matches, it falls
     * back to the hash variable of the compiler's table.
     */
    public Variable findVariable() {
        Vector alles = new Vector();
        args[0].filterArgs(alles);

        for (int i = 0; i < alles.size(); i++) {
            Variable candidate = (Variable) alles.elementAt(i);
            if ("#".equals(candidate.name)) {
                return candidate;
            }
        }

        if (alles.size() == 1) {
            return (Variable) alles.get(0);
        }

        for (int i = 0; i < alles.size(); i++) {
            Variable candidate = (Variable) alles.elementAt(i);
            if (candidate.getValue().isUndefined()) {
                return candidate;
            }
        }

        for (int i = 0; i < alles.size(); i++) {
            Variable candidate = (Variable) alles.elementAt(i);
            if ("x".equals(candidate.name)) {
                return candidate;
            }
        }

        for (int i = 0; i < alles.size(); i++) {
            Variable candidate = (Variable) alles.elementAt(i);
            if ("y".equals(candidate.name)) {
                return candidate;
            }
        }

        for (int i = 0; i < alles.size(); i++) {
            Variable candidate = (Variable) alles.elementAt(i);
            if ("t".equals(candidate.name)) {
                return candidate;
            }
        }

        return ScriptValue.getHashVariable(compiler.variableTable);
    }

    private void plotCurve() {
        boolean hasPrev = false; // a previous point exists
        double x;
        double y; // current function value
        double lastY; // previous function value
        double secondLastY; // function value before the previous one

        pxlres = 1;
        // NaN until sampled, so no zero, extremum or inflection is found in an unfilled history.
        y = Double.NaN;
        lastY = Double.NaN;
        secondLastY = Double.NaN;
        drawZeros = false;
        drawInflections = false;
        drawIntegral = false;
        drawCurve = true;
        double checkstep = 1;
        // Cleared before readParameters, so color and alpha attachments that use the variable are
        // kept as formulas for applyDynamicStyle.
        variable.setValue(EmptyValue.INSTANCE);

        readParameters();

        // Each Euclidean port overwrites the range, so the last one in the list decides. If no
        // port is Euclidean, start and end keep their previous values and the step stays 1.
        Vector l = compiler.getDispatcher().ports;
        for (int i = 0; i < l.size(); i++) {
            if (this.checkAborted())
                break;
            DrawContext c = (DrawContext) l.elementAt(i);
            if (c instanceof EuclideanPort) {
                EuclideanPort p = (EuclideanPort) c;
                portStart.assign(p.upperLeft).normalize(Vec.REFERENCE).dehomogenize();
                portEnd.assign(p.lowerRight).normalize(Vec.REFERENCE).dehomogenize();
                start = portStart.xr;
                end = portEnd.xr;
                int pixel = p.getWidth();
                // Example: a range from -5 to 5 on a port 999 pixels wide with pxlres 1 gives a
                // step of 10 / 1000 = 0.01.
                checkstep = pxlres * (end - start) / (pixel + 1);
            }
        }
        // The start and stop limits can only narrow the visible range, never widen it.
        if (hasStart) {
            start = Math.max(start, startLimit);
        }
        if (hasStop) {
            end = Math.min(end, stopLimit);
        }
        for (x = start; x < end; x += checkstep) {
            // tmpPoint keeps the previous x, which is the far end of the curve segment drawn
            // below.
            tmpPoint.assign(evalValue);
            evalValue.assign(x);
            variable.setValue(evalValue);
            FunctionResult res = args[0].evaluate();
            // Color and alpha formulas are evaluated with the variable at this sample, so they can
            // vary along the curve.
            applyDynamicStyle();

            // Only real results are drawn. A non-real sample leaves prevValue and the value
            // history unchanged.
            // The curve starts anew after it.
            if (res.getType() == 2
                    && ((Complex) res).isReal() && prevValue.getType() == 2) {
                if (hasPrev) {
                    // The integral mark is a vertical segment at x, running from the function
                    // value to the base from integralZero (0 by default). It is drawn in its own
                    // color, and the previous canvas color is restored afterwards.
                    if (drawIntegral) {
                        ComplexMatrix savedColor = compiler.getCanvas().getColor();
                        compiler.getCanvas().setColor(integralMarks);
                        applyIntegralColor();
                        Complex base = integralZero();

                        Vec v = segmentA;
                        Vec w = segmentB;

                        // Every point takes the negated function value as its second coordinate,
                        // as the points in drawSpecials and plotSegments also do.
                        v.setComplex(evalValue.real, evalValue.imag, -((Complex) res).real,
                                -((Complex) res).imag, 1, 0);
                        w.setComplex(evalValue.real, evalValue.imag, -base.real, -base.imag, 1,
                                0);
                        compiler.getCanvas().drawSegment(v, w, false);

                        compiler.getCanvas().setColor(savedColor);
                    }

                    if (drawCurve) {
                        Vec v = segmentA;
                        Vec w = segmentB;

                        v.setComplex(evalValue.real, evalValue.imag, -((Complex) res).real,
                                -((Complex) res).imag, 1, 0);
                        w.setComplex(tmpPoint.real, tmpPoint.imag, -prevValue.real,
                                -prevValue.imag, 1, 0);
                        compiler.getCanvas().drawSegment(v, w, false);
                    }

                }
                hasPrev = true;
                prevValue.assign((Complex) res);

                // Shifts the four-value history. The newest value is y, the oldest thirdLastY.
                // Four values are needed for two second differences.
                double thirdLastY = secondLastY;
                secondLastY = lastY;
                lastY = y;
                y = ((Complex) res).real;
                // evalValue.real is the current x, and drawSpecials places its marks relative to
                // it.
                drawSpecials(y, lastY, secondLastY, thirdLastY, checkstep, evalValue.real);
            } else {
                hasPrev = false;
            }
        }
        // Pops the style pushed by readParameters, if one was pushed.
        endStyle();
    }

    /**
     * Runs once per sample. A color formula is used only when it yields a triple, and an alpha
     * formula only when it yields a type 2 value; any other result leaves the current canvas
     * setting in place.
     */
    private void applyDynamicStyle() {
        if (hasColor) {
            FunctionResult r = colorFormula.evaluate();
            if (r.getType() == 14
                    && ((ComplexMatrix) r).isTriple()) {
                compiler.getCanvas().setColor((Vec) ((ComplexMatrix) r).asVector());
            }
        }
        if (hasAlpha) {
            FunctionResult ar = alphaFormula.evaluate();
            if (ar.getType() == 2) {
                compiler.getCanvas().setAlpha(((Complex) ar).real);
            }
        }
    }

    private void applyIntegralColor() {
        if (hasIntegralFormula) {
            FunctionResult r2 = integralFormula.evaluate();
            if (r2.getType() == 14
                    && ((ComplexMatrix) r2).isTriple()) {
                compiler.getCanvas().setColor((Vec) ((ComplexMatrix) r2).asVector());
            }
        }
    }

    /**
     * Returns the integralzero formula's value when it is of type 2, and otherwise Complex.ZERO.
     */
    private Complex integralZero() {
        if (hasIntegralZero) {
            FunctionResult result = integralZeroFormula.evaluate();
            if (result.getType() == 2) {
                return (Complex) result;
            }
        }
        return Complex.ZERO;
    }

    /** draws zeros, extrema and inflections from the last four function values */
    private void drawSpecials(double y, double lastY, double secondLastY,
            double thirdLastY, double checkstep, double x) {
        if (drawZeros || drawMinima || drawMaxima || drawInflections) {
            compiler.getCanvas().setPointSize(3.0);
        }
        // A product of zero or less means a sign change or an exact zero. Linear interpolation:
        // lastY 2, y -2, step 0.1 puts the zero at x - 0.05.
        if (drawZeros && y * lastY <= 0) {
            compiler.getCanvas().setPointColor(zeroPoint);
            segmentA.setComplex(x + checkstep
                    * (y / (lastY - y)), 0, 0, 0,
                    1, 0);
            compiler.getCanvas().drawPoint(segmentA);
        }
        // A change in the sign of the slope between the last two steps signals an extremum. xt is
        // the vertex of the parabola through the samples at x - 2h, x - h and x. Example: values
        // 0, 1 and 0.5 with h = 1 give xt = x - 1 + 0.5 * (-0.5) / (-1.5) = x - 0.83.
        if ((drawMinima || drawMaxima)
                && (y - lastY) * (lastY - secondLastY) <= 0) {
            double xt = x - checkstep
                    + checkstep
                    * 0.5
                    * (secondLastY - y)
                    / (secondLastY - 2 * lastY + y);
            tmpValue.assign(xt);
            // This overwrites the variable's value. The next loop iteration sets it again.
            variable.setValue(tmpValue);
            FunctionResult r2 = args[0].evaluate();

            segmentA.setComplex(xt, 0, -((Complex) r2).real, 0, 1, 0);
            // A negative second difference marks a maximum and a positive one a minimum; a zero
            // second difference draws neither.
            if (y + secondLastY < 2 * lastY
                    && drawMaxima) {
                compiler.getCanvas().setPointColor(maximaPoint);
                compiler.getCanvas().drawPoint(segmentA);
            }
            if (y + secondLastY > 2 * lastY
                    && drawMinima) {
                compiler.getCanvas().setPointColor(minimaPoint);
                compiler.getCanvas().drawPoint(segmentA);
            }
        }
        // Second differences centred at x - h and x - 2h have opposite signs or one is zero, so
        // the mark goes midway between them at x - 1.5h.
        if (drawInflections
                && (y - 2 * lastY + secondLastY)
                * (lastY - 2 * secondLastY + thirdLastY) <= 0) {
            double xt = x - 1.5 * checkstep;
            tmpValue.assign(xt);
            variable.setValue(tmpValue);
            FunctionResult r2 = args[0].evaluate();

            segmentA.setComplex(xt, 0, -((Complex) r2).real, 0, 1, 0);
            compiler.getCanvas().setPointColor(inflectionPoint);
            compiler.getCanvas().drawPoint(segmentA);
        }
    }

    /**
     * Traces a parametric curve in which each pair result becomes a point and consecutive points
     * are joined. A sample that is not a pair is skipped without resetting hasPrev, so the next
     * pair is joined to the last drawn point.
     */
    private void plotSegments() {
        boolean hasPrev = false; // a previous point exists

        // as in plotCurve, a color or alpha that depends on the variable stays a formula
        variable.setValue(EmptyValue.INSTANCE);
        readParameters();

        start = 0;
        end = 100;
        // The defaults give 1000 samples from 0 to 100. With a steps attachment the step is the
        // range divided by the count; for example, 0 to 10 with 50 steps gives 0.2.
        double step = .1;
        if (hasStart) {
            start = startLimit;
        }
        if (hasStop) {
            end = stopLimit;
        }
        if (hasSteps) {
            step = (end - start) / stepCount;
        }

        for (double x = start; x < end; x += step) {
            tmpPoint.assign(evalValue);
            evalValue.assign(x);
            variable.setValue(evalValue);
            FunctionResult res = args[0].evaluate();
            applyDynamicStyle();

            if (res.getType() == 14
                    && ((ComplexMatrix) res).isPair()) {
                Vec2 point = ((ComplexMatrix) res).toVec2();
                if (hasPrev) {
                    Vec v = segmentA;
                    Vec w = segmentB;
                    v.setComplex(point.xr, point.xi, -point.yr, -point.yi, 1, 0);
                    w.setComplex(prevPoint.xr, prevPoint.xi, -prevPoint.yr, -prevPoint.yi, 1, 0);
                    compiler.getCanvas().drawSegment(v, w, false);
                }
                hasPrev = true;
                prevPoint.assign(point);
            }
        }
        endStyle();

    }

    /**
     * Reads the attachments in list order, so a later one overrides an earlier one with the same
     * name. Numeric size, alpha and color values go to the canvas at once, inside a style block
     * opened by the first of them. A defined alpha or color that is not numeric is kept as a
     * formula. drawCurve, drawZeros, drawInflections and drawIntegral are not reset here;
     * plotCurve resets them before this is called.
     */
    private void readParameters() {
        styleStarted = false;
        hasColor = false;
        hasAlpha = false;
        hasStart = hasStop = hasSteps = hasIntegralFormula = hasIntegralZero = false;
        drawMinima = drawMaxima = false;
        for (int i = 0; i < getAttachments().size(); i++) {
            FunctionCall fc = (FunctionCall) getAttachments().get(i);
            String name = fc.getName();
            FunctionResult val = fc.args[0].evaluate();
            if ("size".equals(name) && val.getType() == 2) {
                styleStarted = beginStyle(styleStarted);
                double r = ((Complex) val).real;
                compiler.getCanvas().setLineSize(r);
            }
            if ("alpha".equals(name)) {
                if (val.getType() == 2) {
                    styleStarted = beginStyle(styleStarted);
                    double r = ((Complex) val).real;
                    compiler.getCanvas().setAlpha(r);
                } else if (!fc.args[0].isUndefined()) {
                    styleStarted = beginStyle(styleStarted);
                    alphaFormula = fc.args[0];
                    hasAlpha = true;
                }
            }
            if ("color".equals(name)) {
                if (val.getType() == 14
                        && ((ComplexMatrix) val).isTriple()) {
                    styleStarted = beginStyle(styleStarted);
                    compiler.getCanvas().setColor((ComplexMatrix) val);
                } else if (!fc.args[0].isUndefined()) {
                    styleStarted = beginStyle(styleStarted);
                    colorFormula = fc.args[0];
                    hasColor = true;
                }
            }
            if ("start".equals(name) && val.getType() == 2) {
                startLimit = ((Complex) val).real;
                hasStart = true;
            }
            if ("stop".equals(name) && val.getType() == 2) {
                stopLimit = ((Complex) val).real;
                hasStop = true;
            }
            if ("steps".equals(name) && val.getType() == 2) {
                stepCount = ((Complex) val).real;
                hasSteps = true;
            }
            if ("pxlres".equals(name) && val.getType() == 2) {
                double r = ((Complex) val).real;
                pxlres = r;
            }
            if ("curve".equals(name) && val.getType() == 1) {
                drawCurve = ((FlagValue) val).value;
            }
            if ("extrema".equals(name) && val.getType() == 1) {
                drawMinima = ((FlagValue) val).value;
                drawMaxima = ((FlagValue) val).value;
            }
            // A color value for extrema turns on both minima and maxima and sets both mark colors;
            // a later maxima or minima attachment can still override one of them.
            if ("extrema".equals(name) && val.getType() == 14) {
                drawMinima = true;
                drawMaxima = true;
                minimaPoint.setFrom((ComplexMatrix) val);
                maximaPoint.setFrom((ComplexMatrix) val);
            }
            if ("maxima".equals(name) && val.getType() == 1) {
                drawMaxima = ((FlagValue) val).value;
            }
            if ("maxima".equals(name) && val.getType() == 14) {
                drawMaxima = true;
                maximaPoint.setFrom((ComplexMatrix) val);
            }
            if ("minima".equals(name) && val.getType() == 1) {
                drawMinima = ((FlagValue) val).value;
            }
            if ("minima".equals(name) && val.getType() == 14) {
                drawMinima = true;
                minimaPoint.setFrom((ComplexMatrix) val);
            }
            if ("zeros".equals(name) && val.getType() == 1) {
                drawZeros = ((FlagValue) val).value;
            }
            if ("zeros".equals(name) && val.getType() == 14) {
                drawZeros = true;
                zeroPoint.setFrom((ComplexMatrix) val);
            }
            if ("inflections".equals(name) && val.getType() == 1) {
                drawInflections = ((FlagValue) val).value;
            }
            if ("inflections".equals(name) && val.getType() == 14) {
                drawInflections = true;
                inflectionPoint.setFrom((ComplexMatrix) val);
            }
            if ("integral".equals(name) && val.getType() == 1) {
                drawIntegral = ((FlagValue) val).value;
            }
            if ("integral".equals(name)) {
                if (val.getType() == 14
                        && ((ComplexMatrix) val).isTriple()) {
                    integralMarks.setFrom((ComplexMatrix) val);
                    drawIntegral = true;
                } else if (!fc.args[0].isUndefined()) {
                    integralFormula = fc.args[0];
                    hasIntegralFormula = true;
                    drawIntegral = true;
                }
            }
            // The integralzero expression is kept whatever it evaluates to here, and it is
            // evaluated again for each integral mark.
            if ("integralzero".equals(name) && !fc.args[0].isUndefined()) {
                integralZeroFormula = fc.args[0];
                hasIntegralZero = true;
            }
        }
    }

    /** opens a style block unless one is already open */
    private boolean beginStyle(boolean started) {
        if (!started) {
            compiler.getCanvas().push();
        }
        return true;
    }

    /**
     * Balances the push from readParameters; without it the canvas style stack would stay one
     * level deeper after the plot.
     */
    private void endStyle() {
        if (styleStarted) {
            compiler.getCanvas().pop();
        }
    }
}
