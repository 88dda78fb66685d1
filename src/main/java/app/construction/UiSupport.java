package app.construction;

import java.awt.Component;
import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The images of the buttons, name.gif, name_pressed.gif and name_hover.gif on the class path, and
 * the component that holds the popup menus.
 */
public class UiSupport {

	/**
	 * The applet, set when it starts.
	 */
	public static Component root;

	public static Image loadNormalImage(String name) {
		return load(name + ".gif");
	}

	public static Image loadPressedImage(String name) {
		return load(name + "_pressed.gif");
	}

	public static Image loadHoverImage(String name) {
		return load(name + "_hover.gif");
	}

	/**
	 * Null when the image cannot be read.
	 */
	private static Image load(String file) {
		try {
			return ImageIO.read(UiSupport.class.getResource("/" + file));
		} catch (IOException e) {
			return null;
		}
	}

	public static Component getRootComponent() {
		return root;
	}
}
