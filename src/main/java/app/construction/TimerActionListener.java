package app.construction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TimerActionListener implements ActionListener {

    private final ItemDialog$5 outer;

    public TimerActionListener(ItemDialog$5 outer) {
        this.outer = outer;
    }

    /**
     * The delay is set before start, so the first firing already uses 1500.
     */
    public void actionPerformed(ActionEvent event) {
        ItemDialog$5.getTarget(this.outer).setDelay(1500);
        ItemDialog$5.getTarget(this.outer).start();
    }
}
