package app.construction;

/**
 * The transform of a painter, given with its inverse (Painter3.drawMatrix, drawTransform).
 */
public interface Transform {
}
