package app.construction;

/**
 * The construction: the elements of a dispatcher and their algorithms.
 */
public class Construction {
}
