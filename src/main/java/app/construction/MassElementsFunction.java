/*
 * Script function that lists, in the engine's element order, every PhysicalElement whose
 * appearance is not ColorKey.NONE and whose animator is a Mass.
 */
package app.construction;

import de.telnetec.animations.Mass;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.util.Vector;

public class MassElementsFunction extends CindyFunction
{
    public MassElementsFunction(final CindyScriptCompiler compiler) {
        super(compiler);
    }

    public FunctionResult evaluate() {
        // Undefined arguments give EmptyValue rather than an empty list.
        if (this.argumentsUndefined()) {
            return EmptyValue.INSTANCE;
        }
        final ComplexMatrix result = this.newList();
        final Vector elements = this.compiler.getEngine().elements;
        for (int i = 0; i < elements.size(); ++i) {
            final PGElement element = (PGElement)elements.elementAt(i);
            if (element instanceof PhysicalElement) {
                // Elements with appearance NONE are left out even when they carry a Mass animator.
                if (element.appearance != ColorKey.NONE) {
                    if (element.getAnimator() instanceof Mass) {
                        result.add(element);
                    }
                }
            }
        }
        return result;
    }
}
