/*
 * On each act call while its target is active, this behavior increments the target's counter if
 * the element is not red, and triggers the target instead on each call where it is red.
 */
package app.construction;

import java.awt.Color;

public class ColorCounter extends Behavior {

    public ColorCounter(BehaviorContext context, BehaviorTarget target) {
        super(context, target);

    }

    public void act() {
        if (super.target.isActive())
            if (!super.target.element.getColor().equals(Color.red))
                super.target.count++;
            else
                super.target.trigger();
    }

    public static final BehaviorFactory FACTORY = new BehaviorFactory() {
        public Behavior create(BehaviorContext context, BehaviorTarget target,
                String params[]) {
            return new ColorCounter(context, target);
        }
    };

}
