/*
 * Turns Ctrl-letter key events into Greek letters. The control character is shifted back into the
 * Latin letter range, looked up in a one-letter table, and the event's character is replaced with
 * the result. Ctrl alone gives lowercase and Ctrl with Shift gives capitals. All three key
 * callbacks apply the same conversion, and a second public table maps full letter names to the
 * same characters.
 */
package app.construction;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

public class GreekKeyListener implements KeyListener {

    /**
     * Maps full names, in lower and capitalized spelling, to one-character Greek strings. Some
     * letters have two spellings that share one value.
     */
    public static Hashtable namedGreek = new Hashtable();

    static {
        namedGreek.put("alpha", "\u03b1");
        namedGreek.put("beta", "\u03b2");
        namedGreek.put("gamma", "\u03b3");
        namedGreek.put("delta", "\u03b4");
        namedGreek.put("epsilon", "\u03b5");
        namedGreek.put("zeta", "\u03b6");
        namedGreek.put("eta", "\u03b7");
        namedGreek.put("theta", "\u03b8");
        namedGreek.put("iota", "\u03b9");
        namedGreek.put("kappa", "\u03ba");
        namedGreek.put("lambda", "\u03bb");
        // Alternate spelling with the same value as the entry above, so either name finds the
        // letter.
        namedGreek.put("lamda", "\u03bb");
        namedGreek.put("mu", "\u03bc");
        namedGreek.put("my", "\u03bc");
        namedGreek.put("nu", "\u03bd");
        namedGreek.put("ny", "\u03bd");
        namedGreek.put("xi", "\u03be");
        namedGreek.put("omicron", "\u03bf");
        namedGreek.put("pi", "\u03c0");
        namedGreek.put("rho", "\u03c1");
        namedGreek.put("sigma", "\u03c3");
        namedGreek.put("tau", "\u03c4");
        namedGreek.put("upsilon", "\u03c5");
        namedGreek.put("ypsilon", "\u03c5");
        namedGreek.put("phi", "\u03c6");
        namedGreek.put("chi", "\u03c7");
        namedGreek.put("psi", "\u03c8");
        namedGreek.put("omega", "\u03c9");

        namedGreek.put("Alpha", "\u0391");
        namedGreek.put("Beta", "\u0392");
        namedGreek.put("Gamma", "\u0393");
        namedGreek.put("Delta", "\u0394");
        namedGreek.put("Epsilon", "\u0395");
        namedGreek.put("Zeta", "\u0396");
        namedGreek.put("Eta", "\u0397");
        namedGreek.put("Theta", "\u0398");
        namedGreek.put("Iota", "\u0399");
        namedGreek.put("Kappa", "\u039a");
        namedGreek.put("Lambda", "\u039b");
        namedGreek.put("Lamda", "\u039b");
        namedGreek.put("Mu", "\u039c");
        namedGreek.put("My", "\u039c");
        namedGreek.put("Nu", "\u039d");
        namedGreek.put("Ny", "\u039d");
        namedGreek.put("Xi", "\u039e");
        namedGreek.put("Omicron", "\u039f");
        namedGreek.put("Pi", "\u03a0");
        namedGreek.put("Rho", "\u03a1");
        namedGreek.put("Sigma", "\u03a3");
        namedGreek.put("Tau", "\u03a4");
        namedGreek.put("Upsilon", "\u03a5");
        namedGreek.put("Ypsilon", "\u03a5");
        namedGreek.put("Phi", "\u03a6");
        namedGreek.put("Chi", "\u03a7");
        namedGreek.put("Psi", "\u03a8");
        namedGreek.put("Omega", "\u03a9");

    }

    /**
     * toGreek looks up a single character, so only the one-letter keys of this table can match
     * there.
     */
    public static Hashtable shortGreek = new Hashtable();

    static {

        shortGreek.put("a", "\u03b1");
        shortGreek.put("b", "\u03b2");
        shortGreek.put("g", "\u03b3");
        shortGreek.put("d", "\u03b4");
        shortGreek.put("e", "\u03b5");
        shortGreek.put("z", "\u03b6");
        shortGreek.put("eta", "\u03b7");
        shortGreek.put("theta", "\u03b8");
        shortGreek.put("i", "\u03b9");
        shortGreek.put("k", "\u03ba");
        shortGreek.put("l", "\u03bb");
        shortGreek.put("m", "\u03bc");
        shortGreek.put("n", "\u03bd");
        shortGreek.put("x", "\u03be");
        shortGreek.put("omicron", "\u03bf");
        shortGreek.put("p", "\u03c0");
        shortGreek.put("r", "\u03c1");
        shortGreek.put("s", "\u03c3");
        shortGreek.put("t", "\u03c4");
        shortGreek.put("y", "\u03c5");
        shortGreek.put("f", "\u03c6");
        shortGreek.put("c", "\u03c7");
        shortGreek.put("psi", "\u03c8");
        shortGreek.put("o", "\u03c9");

        shortGreek.put("A", "\u0391");
        shortGreek.put("B", "\u0392");
        shortGreek.put("G", "\u0393");
        shortGreek.put("D", "\u0394");
        shortGreek.put("E", "\u0395");
        shortGreek.put("Z", "\u0396");
        shortGreek.put("Eta", "\u0397");
        shortGreek.put("Theta", "\u0398");
        shortGreek.put("I", "\u0399");
        shortGreek.put("K", "\u039a");
        shortGreek.put("L", "\u039b");
        shortGreek.put("M", "\u039c");
        shortGreek.put("N", "\u039d");
        shortGreek.put("X", "\u039e");
        shortGreek.put("Omicron", "\u039f");
        shortGreek.put("P", "\u03a0");
        shortGreek.put("R", "\u03a1");
        shortGreek.put("S", "\u03a3");
        shortGreek.put("T", "\u03a4");
        shortGreek.put("Y", "\u03a5");
        shortGreek.put("F", "\u03a6");
        shortGreek.put("C", "\u03a7");
        shortGreek.put("Psi", "\u03a8");
        shortGreek.put("O", "\u03a9");

    }

    /**
     * The arithmetic expects the control character of a letter, one for A up to twenty-six for Z.
     */
    public void keyTyped(KeyEvent e) {
        // bring us into the LETTER code range
        if (isCtrlOnly(e)) {

            // Example: Ctrl+A gives char 1, and 1 + 97 - 1 = 97, the letter a, which shortGreek
            // maps to its lowercase entry.
            char c = toGreek(e.getKeyChar() + 97 - 1);
            e.setKeyChar(c);
        }
        // bring us into the CAPITAL LETTER code range
        if (isCtrlShift(e)) {
            // Example: Ctrl+Shift+B gives char 2, and 2 + 65 - 1 = 66, the letter B, which is
            // looked up among the capital entries.
            char c = toGreek(e.getKeyChar() + 65 - 1);
            e.setKeyChar(c);
        }

    }

    /**
     * True only when Ctrl is down and Shift is not. Together with isCtrlShift this splits Ctrl
     * events by their Shift state, so at most one conversion runs per event.
     */
    private boolean isCtrlOnly(KeyEvent e) {
        return !e.isShiftDown() && isControlDown(e);
    }

    private boolean isControlDown(KeyEvent e) {
        return e.isControlDown();
    }

    /**
     * Same conversion as keyTyped, applied to the pressed event.
     */
    public void keyPressed(KeyEvent e) {
        if (isCtrlOnly(e)) {
            char c = toGreek(e.getKeyChar() + 97 - 1);
            e.setKeyChar(c);
        }
        // bring us into the CAPITAL LETTER code range
        if (isCtrlShift(e)) {
            char c = toGreek(e.getKeyChar() + 65 - 1);
            e.setKeyChar(c);
        }
    }

    private boolean isCtrlShift(KeyEvent e) {
        return e.isShiftDown() && isControlDown(e);
    }

    /**
     * Same conversion again, for the released event.
     */
    public void keyReleased(KeyEvent e) {
        if (isCtrlOnly(e)) {
            char c = toGreek(e.getKeyChar() + 97 - 1);
            e.setKeyChar(c);
        }
        // bring us into the CAPITAL LETTER code range
        if (isCtrlShift(e)) {
            char c = toGreek(e.getKeyChar() + 65 - 1);
            e.setKeyChar(c);
        }
    }

    /**
     * Casts the code to a character and looks it up as a one-character string key. A letter
     * without an entry, such as h, j, q, u, v or w, comes back unchanged as the Latin letter.
     */
    public static char toGreek(int code) {
        char c = (char) code;
        String greek = (String) shortGreek.get(c + "");
        if (greek == null)
            return c;
        // Each table value is a single character, so its first char is the whole Greek letter.
        return greek.charAt(0);
    }

}
