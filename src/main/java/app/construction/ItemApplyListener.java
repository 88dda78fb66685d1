/*
 * On each action, applies every item from ItemDialog.getItems() in array order to the target that
 * ItemDialogApply.getTarget returns for the stored dialog.
 */
package app.construction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ItemApplyListener implements ActionListener {

    private final ItemDialogApply outer;

    public ItemApplyListener(ItemDialogApply outer) {
        this.outer = outer;
    }

    public void actionPerformed(ActionEvent event) {
        for (int i = 0; i < ItemDialog.getItems().length; ++i) {
            DialogItem item = ItemDialog.getItems()[i];
            ItemDialogApply.getTarget(this.outer).apply(item);
        }

    }
}
