package app.construction;

public interface ElementListener {
    void elementAdded(ResultType element);
    void elementRemoved(ResultType element);
}
