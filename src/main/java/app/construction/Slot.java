package app.construction;

public class Slot {
    public SlotOwner owner;
    public int index = 0;
    public String name;
}
