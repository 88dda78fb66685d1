package app.construction;

/**
 * Told when the mouse moves into another sector of a radial menu: 0 is the centre, -1 outside
 * the ring.
 */
public interface RadialMenuListener {

	public void sectorChanged(int newSector, int oldSector);
}
