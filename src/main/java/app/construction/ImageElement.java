package app.construction;

/**
 * An image element of the construction.
 */
public abstract class ImageElement extends StyledElement {
}
