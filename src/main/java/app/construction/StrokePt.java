package app.construction;

/**
 * What the nodes of a keyed attribute are shown to (BaseAttribute.visitNodes).
 */
public interface StrokePt {
}
