/*
 * Data holder for an owner ElementHolder, a name and an index starting at 0.
 */
package app.construction;

public class Slot {
    public ElementHolder owner;
    public int index = 0;
    public String name;
}
