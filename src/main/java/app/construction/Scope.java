package app.construction;

import java.util.Hashtable;

/**
 * The names a parse knows, each with what it names.
 */
public class Scope extends Hashtable {
}
