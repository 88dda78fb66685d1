package app.construction;

/**
 * The settings a control starts with.
 */
public class Defaults {
}
