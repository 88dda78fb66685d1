package app.construction;

/**
 * An image a painter draws (Painter3.drawImage).
 */
public interface ImageSource {
}
