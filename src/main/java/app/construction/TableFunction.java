package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * drawtable(position, list): the numbers of the list, one per row, in the grid CoordinateGrid
 * draws at the position.
 */
public class TableFunction extends CoordinateGrid {

  public TableFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  /**
   * Writes the number a into row index of vert rows, the first row at the top.
   */
  public void drawItem(int index, Complex a, int horiz, int vert) {
    compiler.getCanvas().setOrigin(origin);
    compiler.getCanvas().drawText(a.format(), 3.0,
        (vert - index - 1) * height + (height - compiler.getCanvas().getTextSize()) / 2, 0);
  }
}
