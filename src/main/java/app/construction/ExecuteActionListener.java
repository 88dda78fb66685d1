/*
 * Forwards a button action to execute() on the target that ItemDialogExecute.getTarget returns for
 * the stored dialog part.
 */
package app.construction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ExecuteActionListener implements ActionListener {

    private final ItemDialogExecute executePart;

    public ExecuteActionListener(ItemDialogExecute executePart) {
        this.executePart = executePart;
    }

    public void actionPerformed(ActionEvent event) {
        ItemDialogExecute.getTarget(this.executePart).execute();
    }
}
