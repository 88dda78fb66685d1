/*
 * On each action, sets the delay of the target from ItemDialogTimer.getTarget to 1500 and then
 * starts it.
 */
package app.construction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TimerActionListener implements ActionListener {

    private final ItemDialogTimer outer;

    public TimerActionListener(ItemDialogTimer outer) {
        this.outer = outer;
    }

    public void actionPerformed(ActionEvent event) {
        ItemDialogTimer.getTarget(this.outer).setDelay(1500);
        ItemDialogTimer.getTarget(this.outer).start();
    }
}
