/*
 * Opens a web location either through the hosting applet's context or through the native browser.
 * Locations without a double slash get an http prefix first. Both methods log the location, then
 * turn any failure into a localized error dialog instead of letting the exception escape.
 */
package app.construction;

import org.apache.log4j.Logger;

import de.telnetec.ports.Dispatcher;

import java.net.URL;

public class BrowserLauncher {
    private static final Logger log = Logger.getLogger("de.telnetec.controls.BrowserControl");

    public static void openUrl(String location, Dispatcher dispatcher) {
        // assume http when no protocol is given
        if (location.indexOf("//") == -1) {
            // For example, a bare host name becomes an http address. Any string containing a
            // double slash, even one without a scheme, is left as it is.
            location = "http://" + location;
        }
        try {
            log.info(location);
            // A non-null applet context means the program runs as an applet, so the browser
            // hosting it shows the page.
            if (dispatcher.appletContext != null) { // Applet
                URL url = new URL(location);
                dispatcher.appletContext.showDocument(url);
            } else {
                NativeBrowser.open(location);
            }
        } catch (Exception ex) {
            log.error("trouble launching browser", ex);
            MessageDialog.show(
                    Messages
                            .translateKey("NoBrowserTitle"),
                    Messages
                            .translateKey("NoBrowserMsg"), true, null, 0);
        }
    }

    public static void openUrlInFrame(String location, String target, Dispatcher dispatcher) {
        if (location.indexOf("//") == -1) {
            location = "http://" + location;
        }
        try {
            log.info(location);
            if (dispatcher.appletContext != null) { // Applet
                URL url = new URL(location);
                dispatcher.appletContext.showDocument(url, target);
            } else {
                NativeBrowser.open(location);
            }
        } catch (Exception ex) {
            log.error("trouble launching browser", ex);
            MessageDialog.show(
                    Messages
                            .translateKey("NoBrowserTitle"),
                    Messages
                            .translateKey("NoBrowserMsg"), true, null, 0);
        }
    }
}
