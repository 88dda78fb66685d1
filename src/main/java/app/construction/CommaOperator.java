package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

/**
 * a, b outside brackets: a sequence, like a; b.
 */
public class CommaOperator extends SemicolonOperator {

  public CommaOperator(CindyScriptCompiler compiler) {
    super(compiler);
  }
}
