/*
 * Reads the local calendar when called and builds a three-entry list of year, month and day.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

import java.util.Calendar;

/**
 * date(): today's local date as [year, month, day], the month counted from 1.
 */
public class DateFunction extends CindyFunction {

  public DateFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    Calendar now = Calendar.getInstance();
    ComplexMatrix result = newList();
    result.add(new Complex(now.get(Calendar.YEAR)));
    // Calendar counts months from 0, so January comes out as 1.
    result.add(new Complex(now.get(Calendar.MONTH) + 1));
    result.add(new Complex(now.get(Calendar.DAY_OF_MONTH)));
    return result;
  }
}
