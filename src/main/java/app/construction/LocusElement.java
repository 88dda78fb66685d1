package app.construction;

/**
 * A locus that lies on a line, kept as the coordinates of that line: the views draw it as the
 * line.
 */
public class LocusElement extends Line {
}
