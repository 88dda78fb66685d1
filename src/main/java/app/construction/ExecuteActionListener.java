package app.construction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ExecuteActionListener implements ActionListener {

    private final ItemDialog$4 executePart;

    public ExecuteActionListener(ItemDialog$4 executePart) {
        this.executePart = executePart;
    }

    /**
     * Runs the target's execute on every action event.
     */
    public void actionPerformed(ActionEvent event) {
        ItemDialog$4.getTarget(this.executePart).execute();
    }
}
