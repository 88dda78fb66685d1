package app.construction;

/**
 * What the nodes of a keyed attribute are written to (BaseAttribute.writeNodes).
 */
public interface NodeWriter {
}
