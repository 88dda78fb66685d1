package app.construction;

/**
 * An element that is a geometric object of its own, such as a function.
 */
public abstract class GeometricElement extends StyledElement {
}
