/*
 * A geometric element whose meaning is a script formula held by its `TrFunction` algorithm.
 * `evaluateAt` maps a vector through the formula by temporarily binding one formula variable,
 * chosen by `findVariable`, to the input. It tries a point, then a vector, then a complex number
 * until one gives a defined result. `setText` parses new source through the script host reached
 * via the dispatcher, so `setDispatcher` must be called first. `performAction` pairs this element
 * with each selected element through a `PairConstruction`.
 */
package app.construction;

import org.apache.log4j.Logger;

import de.telnetec.algorithms.TrFunction;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.StringPGPair;
import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.math.Vec2;
import de.telnetec.ports.Dispatcher;

import java.io.PrintWriter;
import java.util.Vector;

public class FunctionElement extends GeometricElement implements MappingElement {
    private static final Logger LOG = Logger.getLogger("de.telnetec.geometry.PGFunction");

    /**
     * Reused and returned by every `evaluateAt` call that yields a defined result.
     */
    public Vec result = new Vec();
    public Vec derivative = new Vec();
    public Vec tangent = new Vec();
    public Vec2 point = new Vec2();
    public Complex value = new Complex();
    public Complex secondValue = new Complex();
    public ScriptValue formula;
    private Dispatcher dispatcher;

    public Vec evaluateAt(Vec v) {
        tangent.assign(v).normalize();
        // the formula sees and gives script coordinates (y up), the kernel's y points down
        tangent.flipY();
        // The formula is re-read from the algorithm on each call. When it is null, `result` is
        // returned holding whatever the previous call left there.
        formula = ((TrFunction) algorithm).getFormula();
        if (formula == null) return result;

        Variable xvar = findVariable();

        point.set(tangent);

        // The variable's own value is saved, so the probe values set below do not outlive this
        // call.
        xvar.save();
        xvar.setValue(point.toValue());

        if (formula != null) {
        FunctionResult res = formula.evaluate();
        if (res.isUndefined()) {
            // retry with the vector, then with a complex number built from the point
            xvar.setValue(tangent.toMatrix());
            res = formula.evaluate();
            if (res.isUndefined()) {
                xvar.setValue(new Complex(point.xr, point.yr));
                res = formula.evaluate();
            }
        }
        // Restored before the result is inspected, so the variable regains its old value whether
        // or not evaluation succeeded.
        xvar.restore();

        if (res.isUndefined()) {
            // If all three forms are undefined, the input `v` itself is returned, neither flipped
            // nor normalized.
            return v;
        } else if (res.getType() == 2) {
            // A complex result a+bi becomes the vector (a, b, 1).
            result.set(((Complex) res).real, ((Complex) res).imag, 1.0);
        } else if (res.getType() == 14
                && ((ComplexMatrix) res).isPair()) {
            result.setPlanar(((ComplexMatrix) res).toVec2());
        } else if (res.getType() == 14
                && ((ComplexMatrix) res).isTriple()) {
            result.assign(((ComplexMatrix) res).toVec());
        }

        // Flips back into the kernel's orientation, undoing the flip applied to the input.
        result.flipY();
        result.normalize();
        }

        return result;
    }

    public boolean isRealValued() {
    	return true;
    }

    public void addTo(ValueRegistry registry) {
		super.addTo(registry);
        // The element's `value` is registered along with whatever the superclass registers, and is
        // unregistered the same way below.
        registry.register(value);
    }

    public void removeFrom(ValueRegistry registry) {
		super.removeFrom(registry);
        registry.unregister(value);
    }

    public boolean isIncidentWith(PGElement pe) {
        return false;
    }

    /**
     * Picks the variable to bind, in this order: a variable named "#"; the only variable if there
     * is just one; the first whose `evaluate()` is null; then the first named x, y, z, t or v, in
     * that order. For example, bound variables [y, x] give x. Only if none of these match is a new
     * `Variable` created, which needs the dispatcher to be set.
     */
    public Variable findVariable() {
        Vector args = new Vector();
        formula.filterArgs(args);
        for (int i = 0; i < args.size(); i++) {
            Variable var = (Variable) args.elementAt(i);
            if (var.getName().equals("#")) {
                return var;
            }
        }
        if (args.size() == 1) {
            return (Variable) args.get(0);
        }
        for (int i = 0; i < args.size(); i++) {
            Variable var = (Variable) args.elementAt(i);
            if (var.evaluate() == null) {
                return var;
            }
        }
        for (int i = 0; i < args.size(); i++) {
            Variable var = (Variable) args.elementAt(i);
            if (var.getName().equals("x")) {
                return var;
            }
        }
        for (int i = 0; i < args.size(); i++) {
            Variable var = (Variable) args.elementAt(i);
            if (var.getName().equals("y")) {
                return var;
            }
        }
        for (int i = 0; i < args.size(); i++) {
            Variable var = (Variable) args.elementAt(i);
            if (var.getName().equals("z")) {
                return var;
            }
        }
        for (int i = 0; i < args.size(); i++) {
            Variable var = (Variable) args.elementAt(i);
            if (var.getName().equals("t")) {
                return var;
            }
        }
        for (int i = 0; i < args.size(); i++) {
            Variable var = (Variable) args.elementAt(i);
            if (var.getName().equals("v")) {
                return var;
            }
        }
        CindyScriptCompiler compiler = (CindyScriptCompiler) dispatcher
                .getScriptHost("de.telnetec.geometry.formula.CindyScriptCompiler");
        return new Variable(compiler);
    }

    /**
     * For each selected element, tries to build a pair construction with this element first. For
     * each constructible pair it runs the full construction lifecycle and adds the first output.
     * The click position is not used, and the method always returns true.
     */
    public boolean performAction(Dispatcher disp, int x, int y) {

        LOG.debug("ActionPerformed by " + this);

        ElementFactory sources = disp.construction.elements.selectedElements();
        ElementFactory pair = new ElementFactory();
        ElementFactory targets = new ElementFactory();

        for (int i = 0; i < sources.size(); i++) {

            pair.clear();
            pair.add(this);
            pair.add(sources.get(i));

            PairConstruction c = new PairConstruction();
            if (c.isConstructible(pair)) {
                c.applyConstruction(pair);
                c.createElements();
                c.update();
                c.prepare();
                c.complete();
                PGElement[] output = c.getOutput();
                // `addElement` may hand back an already present element instead of `output[0]`.
                PGElement target = disp.addElement(output[0]);
                targets.add(target);

                // only a newly added element takes over the source's color key
                if (target == output[0]) {
                    target.appearance = new ColorKey(sources.get(i).getColor());
                }

            }

        }

        // The selection is replaced by the created targets, which leaves nothing selected if no
        // pair was constructible.
        disp.construction.setSelection(targets);
        disp.inspector.show(null);
        Dispatcher.notifier.fire(disp);

        return true;
    }

    public String getTypeName() {
        return "F";
    }

    public ElementView accept(ElementViewFactory factory) {
        return factory.createDefaultPort(this);
    }

    public boolean isUseful() {
        return true;
    }

    public void export(PrintWriter p, ExportConfig cfg) {
    	super.export(p, cfg);
    	// After the superclass export, writes a `setText` call with the quoted formula source, so
    	// re-running the export restores the formula.
    	p.println(this + ".setText(" + ScriptText.quote(((TrFunction) algorithm).getText()) + ");");
	}

    public void setDispatcher(Dispatcher d) {
        dispatcher = d;
    }

	public void setText(String txt) {
        // When no dispatcher or script host is set, the call does nothing, and the old formula and
        // source stay in place.
        if (dispatcher != null && dispatcher.getScriptHost("de.telnetec.geometry.formula.CindyScriptCompiler") != null) {
    		ScriptValue parsed = (ScriptValue) dispatcher.getScriptHost("de.telnetec.geometry.formula.CindyScriptCompiler").parse(txt, "PGFunction");
            ((TrFunction) algorithm).setFormula(parsed);
            ((TrFunction) algorithm).setSource(txt);
        }
	}

    public void setText(StringPGPair txt) {
    	setText(txt.text);
    }

    /**
     * A function element stands for its formula.
     */
    public FunctionResult toValue() {
        return ((TrFunction) algorithm).getFormula();
    }

    public FunctionResult toCoordinates() {
        // Coordinates are the same formula value as `toValue`.
        return toValue();
    }
}
