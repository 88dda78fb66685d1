package app.construction;

/**
 * Thrown by the matrix routines for a nonsquare or singular matrix, or when an iteration does not
 * converge.
 */
public class EigenException extends Exception {

  public EigenException(String message) {
    super(message);
  }
}
