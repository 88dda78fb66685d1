package app.construction;

/**
 * A text element of the construction.
 */
public abstract class TextElement extends StyledElement {
}
