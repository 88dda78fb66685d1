/*
 * Mode that adds nothing to what AbstractMode itself provides.
 */
package de.telnetec.modes;

import app.construction.AbstractMode;

public class NullMode extends AbstractMode {
}
