package app.construction;

/**
 * An image a painter draws (ShapePainter.drawImage).
 */
public interface ImageSource {
}
