package app.construction;

/**
 * How a painter draws an image: its place and size (ShapePainter.drawImage).
 */
public interface ImageOptions {
}
