/*
 * Callback that receives a string id together with an Expression.
 */
package app.construction;

public interface PropertyListener {

	void setProperty(String id, Expression trigger);

}
