package app.construction;

/**
 * The bounds of a stroke in pixels, with the length of the stroke.
 */
public class Area {
	private int x, y, width, height, length;

	public Area(int x, int y, int width, int height, int length) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.length = length;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getLength() {
		return length;
	}
}
