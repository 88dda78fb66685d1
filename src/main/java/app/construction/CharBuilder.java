/*
 * Growable char buffer: append adds one char at a time and doubles the array when full, for
 * example from 8 to 16 when the ninth char arrives. Only the first length entries hold data, and
 * getChars returns the internal array itself. setLength pads with '\0' when growing, and when
 * shrinking it only lowers length and leaves the old chars in place.
 */
package app.construction;

public class CharBuilder
{
  /**
   * The data chars.
   */
  public char[]           chars    = new char[8];

  /**
   * The number of chars in use.
   */
  public int              length   = 0;

  public final void append(char ch) {
    if (length >= chars.length) {
      int newsize = chars.length;
      // Double the capacity until the new char fits.
      while (length >= newsize) {
        newsize *= 2;
      }
      char[] temp = new char[newsize];
      for (int i = 0; i < length; i++) {
        temp[i] = chars[i];
      }
      chars = temp;
    }
    chars[length] = ch;
    length++;

  }

  public final char[] getChars() {
    return chars;
  }

  public final int getLength() {
    return length;
  }

  public final void setLength(int newsize) {
    if (newsize >= length) {
      while (newsize > length) {
        append('\000');
      }
    } else {
      length = newsize;
    }
  }

  // ========================================================================
  // -- String representation.
  // ========================================================================

  public final String toString() {
    return new String(chars, 0, length);
  }

}
