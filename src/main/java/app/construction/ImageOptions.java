package app.construction;

/**
 * How a painter draws an image: its place and size (Painter3.drawImage).
 */
public interface ImageOptions {
}
