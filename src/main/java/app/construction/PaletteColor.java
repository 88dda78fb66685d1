package app.construction;

/**
 * A colour given as its number in WireEdge.PALETTE.
 */
public interface PaletteColor {

  public int getPaletteIndex();
}
