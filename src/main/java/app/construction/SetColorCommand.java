/*
 * A turtle command that colors the current vertex with an RGB color parsed from three string
 * parameters and then advances the program counter by one; the factory uses red 255,0,0 when no
 * parameters are given.
 */
package app.construction;

import java.awt.Color;

public class SetColorCommand extends TurtleCommand {

    private Color	color;
    
    public SetColorCommand(TurtleState state, CommandStack stack, String[] params) {
        super(state, stack);
        // Each parameter must parse as an int; fewer than three throws
        // ArrayIndexOutOfBoundsException, and Color rejects components outside 0 to 255.
        int r = Integer.parseInt(params[0]);
        int g = Integer.parseInt(params[1]);
        int b = Integer.parseInt(params[2]);
        color = new Color(r,g,b);
    }

    public void execute() {
        Vertex v = super.state.currentVertex;
        v.setColor(color);

        super.state.position += 1;
    }

    private static final String[] defaultValues = {"255","0","0"};
    public static String[] defaultRgb() {
    	return defaultValues;
    }
    
    public static final TurtleCommandFactory FACTORY =
        new TurtleCommandFactory() {
        public TurtleCommand create(
                TurtleState turtle,
                CommandStack stack,
                String[] params) {
        	if (params == null) {
        		params = defaultRgb();
        	}
            return new SetColorCommand(turtle,stack,params);
        }
    };
}
