package app.construction;

import java.awt.Color;

public class ColorCounter extends Behavior {

    public ColorCounter(BehaviorContext dp, BehaviorTarget pf) {
        super(dp, pf);

    }

    /**
     * Acts only while the target is active. The else belongs to the colour check: a non-red
     * element bumps count, and a red one triggers instead.
     */
    public void act() {
        if (super.target.isActive())
            if (!super.target.element.getColor().equals(Color.red))
                super.target.count++;
            else
                super.target.trigger();
    }

    public static final BehaviorFactory FACTORY = new BehaviorFactory() {
        public Behavior create(BehaviorContext dp, BehaviorTarget pf,
                String params[]) {
            return new ColorCounter(dp, pf);
        }
    };

}
