/*
 * Interface for objects that can be told to refresh themselves.
 */
package app.construction;

public interface Refreshable {
    void refresh();
}
