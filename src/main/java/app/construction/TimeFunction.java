/*
 * Builds the script's time() value: it reads the calendar once, in the default time zone, and
 * returns a fresh list of four numbers, hours through milliseconds.
 */
package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

import java.util.Calendar;

/**
 * time(): the local time of day as [hours, minutes, seconds, milliseconds].
 */
public class TimeFunction extends CindyFunction {

  public TimeFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    // A single Calendar read keeps all four fields from the same instant, and HOUR_OF_DAY runs
    // from 0 to 23.
    Calendar now = Calendar.getInstance();
    ComplexMatrix result = newList();
    result.add(new Complex(now.get(Calendar.HOUR_OF_DAY)));
    result.add(new Complex(now.get(Calendar.MINUTE)));
    result.add(new Complex(now.get(Calendar.SECOND)));
    result.add(new Complex(now.get(Calendar.MILLISECOND)));
    return result;
  }
}
