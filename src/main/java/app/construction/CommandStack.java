package app.construction;

import java.util.Stack;

/**
 * The commands of a turtle program compiled so far, the last on top.
 */
public class CommandStack extends Stack {
}
