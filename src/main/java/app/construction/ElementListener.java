/*
 * Listener with callbacks for a ResultType attribute being added or removed.
 */
package app.construction;

public interface ElementListener {
    void attributeAdded(ResultType type);
    void attributeRemoved(ResultType type);
}
