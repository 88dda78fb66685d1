package app.construction;

public interface ElementListener {
    void elementAdded(ResultType type);
    void elementRemoved(ResultType type);
}
