package app.construction;

/**
 * Lets every element be picked.
 */
public class DefaultElementFilter extends AbstractElementFilter {
}
