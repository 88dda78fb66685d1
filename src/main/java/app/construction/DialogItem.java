package app.construction;

/**
 * A setting shown in an ItemDialog; its Apply button hands each item to the dialog's command.
 */
public interface DialogItem {
}
