package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

/**
 * moveto(p, [x, y]): moves the free element p to the position, as dragging it there would, and
 * computes the construction anew. Elements that are not placed by a tool (ElementTool) cannot be
 * moved and report an error.
 */
public class MoveToFunction extends CindyFunction {

  public MoveToFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult e = args[0].evaluate();
    FunctionResult where = resolveArg(args[1]);
    if (e.getType() != 11 || !(((PGElement) e).algorithm instanceof ElementTool)
        || where.getType() != 14 || !((ComplexMatrix) where).hasTwoOrThreeScalars()) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    // scripts see y pointing up, the construction down
    Vec position = new Vec().setFrom((ComplexMatrix) where).flipY();
    compiler.getEngine().add((PGElement) e, position);
    Dispatcher.notifier.fire(compiler.getDispatcher());
    return EmptyValue.INSTANCE;
  }
}
