package app.construction;

/**
 * The base of the filters; it accepts every element.
 */
public abstract class AbstractElementFilter extends ElementFilter {
}
