/*
 * Reads newline-separated text commands from a socket connection on its own thread and applies
 * them to a construction: it sets a named value from six numbers, replaces or appends a
 * construction sent up to a line starting with "end", sends the saved construction back, or runs a
 * one-line script. The loop ends when readLine returns null or throws. Multi-line commands take
 * their payload from the same reader, so those lines are consumed before the loop reads the next
 * command.
 */
package app.construction;

import org.apache.log4j.Logger;

import de.telnetec.math.Vec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

public class SocketReaderThread extends Thread {
    public SocketConnection connection;
    public ConstructionHandle sketch;
    private static final Logger log = Logger
            .getLogger("de.telnetec.comm.CindySocketHandler");

    public SocketReaderThread(String name, SocketConnection connection, ConstructionHandle sketch) {
        super(name);
        this.connection = connection;
        this.sketch = sketch;
    }

    public void run() {
        // Starts empty so the first pass skips handling and goes straight to the first read; later
        // empty lines are skipped the same way.
        String command = "";
        if (connection != null) {
            while (command != null) {
                if (!command.equals("")) handleCommand(command, connection);

                try {
                    command = connection.reader.readLine();
                } catch (IOException e) {
                    // A read failure is treated like end of stream: command becomes null to end
                    // the loop, and the reader is closed.
                    command = null;
                    try {
                        connection.reader.close();
                    } catch (IOException e2) {
                        log.trace("Cannot close Connection", e2);
                    }
                    log.trace("Connection closed", e);
                }

            }
        }
    }

    private void handleCommand(String cmd, SocketConnection connection) {
        // Commands are ignored while the dispatcher is locked.
        if (sketch.getDispatcher().locked) {
            return;
        } else {
            BufferedReader reader = connection.reader;
            // Commands match by prefix in this order, so for example "moveTo" counts as move, and
            // any line starting with "cons" loads a construction.
            if (cmd.startsWith("move"))
                handleMove(reader);
            else if (cmd.startsWith("cons") || cmd.startsWith("appe")) {
                // cons replaces the construction and appe goes to loadConstructionAsync; both
                // gather lines until one starts with "end" or the stream ends, joined with no
                // separator between them.
                boolean append = cmd.startsWith("appe");
                StringBuffer construction = new StringBuffer();
                log.debug("receiving construction");
                String line = readLineLogged(reader);
                while (line != null && !line.startsWith("end")) {
                    construction.append(line);
                    line = readLineLogged(reader);
                }
                if (append)
                    sketch.loadConstructionAsync(new StringReader(construction
                            .toString()));
                else
                    sketch.loadConstruction(new StringReader(construction.toString()));
            } else if (cmd.startsWith("sync")) {
                // sync and fsync both reply with the saved construction framed by "construction"
                // and "end construction" lines.
                connection.writer.println("construction");
                sketch.save(connection.writer);
                connection.writer.println("end construction");
            } else if (cmd.startsWith("fsync")) {
                connection.writer.println("construction");
                sketch.save(connection.writer);
                connection.writer.println("end construction");
            } else if (cmd.startsWith("Hi")) {
                log.info("received Hi from server:");
                log.info(cmd);
            } else if (cmd.startsWith("mess")) {
                // mess takes exactly one following line as the script.
                String script = readLineLogged(reader);
                sketch.executeScript(script);

            } else {
                log.warn("unknown command on socket:");
                log.warn(cmd);
            }
        }
    }

    /**
     * Expects seven more lines, a name and six numbers, passed to setVariable as one Vec; e.g.
     * lines p,1,2,1,0,0,0 give Vec(1,2,1,0,0,0) for p. On a read or parse error the failure is
     * logged and setVariable is not called.
     */
    private void handleMove(BufferedReader reader) {
        log.debug("move");
        try {
            String name = reader.readLine();
            double x = Double.parseDouble(reader.readLine());
            double y = Double.parseDouble(reader.readLine());
            double z = Double.parseDouble(reader.readLine());
            double a = Double.parseDouble(reader.readLine());
            double b = Double.parseDouble(reader.readLine());
            double c = Double.parseDouble(reader.readLine());
            sketch.setVariable(name, new Vec(x, y, z, a, b, c));
        } catch (IOException e) {
            log.error("malformed command on socket", e);
        } catch (NumberFormatException e) {
            log.error("cannot parse coordinates", e);
        }
    }

    /**
     * Returns null at end of stream or on a read error, which ends the payload loop in
     * handleCommand.
     */
    private String readLineLogged(BufferedReader reader) {
        String line = null;

        try {
            line = reader.readLine();
            log.debug(line);
        } catch (IOException e) {
            log.error("construction does not end", e);
        }
        return line;
    }

}
