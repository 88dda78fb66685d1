package app.construction;

/**
 * What the export of a construction passes to each element it writes.
 */
public class ExportContext {
}
