package app.construction;

/**
 * The transform of a painter, given with its inverse (ShapePainter.drawMatrix, drawTransform).
 */
public interface Transform {
}
