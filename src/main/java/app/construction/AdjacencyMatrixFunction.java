package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

import java.util.Vector;

/**
 * adjacencymatrix(): the graph of the construction, whose vertices are its points (in the order
 * allpoints gives them) and whose edges are its segments, as a matrix with 1 where a segment
 * joins two points and 0 elsewhere.
 */
public class AdjacencyMatrixFunction extends CindyFunction {

  public AdjacencyMatrixFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    Vector elements = compiler.getEngine().elements;
    Vector points = new Vector();
    for (int i = 0; i < elements.size(); i++) {
      PGElement e = (PGElement) elements.elementAt(i);
      if (e.appearance != ColorKey.NONE && e.isPoint()) {
        points.addElement(e);
      }
    }
    int n = points.size();
    int[][] edges = new int[n][n];
    for (int i = 0; i < elements.size(); i++) {
      PGElement e = (PGElement) elements.elementAt(i);
      if (e.appearance != ColorKey.NONE && e instanceof ParametricCurveElement) {
        // the ends of a segment are the parents of its algorithm
        PGElement[] ends = e.algorithm.parents;
        int a = points.indexOf(ends[0]);
        int b = points.indexOf(ends[1]);
        if (a >= 0 && b >= 0) {
          edges[a][b] = 1;
          edges[b][a] = 1;
        }
      }
    }
    ComplexMatrix result = newList();
    for (int i = 0; i < n; i++) {
      ComplexMatrix row = new ComplexMatrix();
      for (int j = 0; j < n; j++) {
        row.add(new Complex(edges[i][j]));
      }
      result.add(row);
    }
    return result;
  }
}
