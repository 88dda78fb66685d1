package app.construction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ExecuteActionListener implements ActionListener {

    private final ItemDialog$4 outer;

    public ExecuteActionListener(ItemDialog$4 outer) {
        this.outer = outer;
    }

    /**
     * Runs the target's execute on every action event.
     */
    public void actionPerformed(ActionEvent event) {
        ItemDialog$4.getTarget(this.outer).execute();
    }
}
