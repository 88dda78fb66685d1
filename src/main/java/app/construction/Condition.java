/*
 * A single boolean test, for callers that need a deferred yes/no check.
 */
package app.construction;

public interface Condition {
  boolean test();
}
