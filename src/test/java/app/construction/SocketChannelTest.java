/*
 * Starts a separate Java process that prints the port it listens on, connects a SocketReaderThread
 * to that port, and writes command blocks to the process's standard input. It reads the
 * construction text that comes back on the process's standard output. The test checks four things:
 * the built construction, the moved point, the script's console echo, and that the returned text
 * equals the local save of the same handle. A final move is sent while the dispatcher is locked,
 * and the point must stay where it was.
 */
package app.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import org.junit.Test;

/**
 * Runs the stand-in peer (stubs/LoopbackPeer.java) on this machine and lets it send its commands.
 */
public class SocketChannelTest {

  @Test
  public void peerMovesAPointRunsAScriptAndGetsTheConstruction() throws Exception {
    Process peer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "stubs/LoopbackPeer.java").start();
    BufferedReader answers = new BufferedReader(new InputStreamReader(peer.getInputStream()));
    // The peer's first output line is "listening on port " followed by the number, so cutting that
    // prefix's length leaves only the digits, e.g. "listening on port 5000" gives 5000.
    int port = Integer.parseInt(answers.readLine().substring("listening on port ".length()));
    ConstructionHandle h = ConstructionFileTest.handle("socket");
    // Pointing the script log at the console makes the ran script's echo line land in the same
    // text as its output, which the later assertion expects.
    h.getDispatcher().scriptLog = h.getDispatcher().console;
    SocketReaderThread reader =
        new SocketReaderThread("socket", new SocketConnection("127.0.0.1", port), h);
    reader.start();
    PrintWriter commands = new PrintWriter(peer.getOutputStream(), true);
    commands.println("cons\nA = FreePoint(1, 2, 1);\nB = FreePoint(4, 2, 1);\na = Join(A, B);\nend");
    commands.println("move\nA\n0\n0\n3\n0\n1\n0");
    commands.println("mess\nprintln(A.y)");
    commands.println("fsync");
    // This read blocks until the peer answers the fsync; every line up to the "end construction"
    // marker is then gathered, each with a newline, so it can be compared with the local save.
    assertEquals("construction", answers.readLine());
    StringBuffer sent = new StringBuffer();
    for (String line = answers.readLine(); !line.equals("end construction"); line = answers.readLine())
      sent.append(line).append('\n');

    ConstructionFileTest.assertAt(0, 3, h.getElement("A"));
    assertTrue(h.getElement("a").isIncidentWith(h.getElement("A")));
    // the script printed the point's y as scripts see it, and is listed after it ran
    assertEquals("-3\n> println(A.y)\n", h.getDispatcher().console.getText());
    // The text gathered from the peer must match the handle's own save character for character,
    // including the trailing newline added to each line.
    assertEquals(ConstructionFileTest.save(h), sent.toString());

    // while locked the commands are held off
    h.getDispatcher().locked = true;
    commands.println("move\nA\n5\n0\n5\n0\n1\n0");
    commands.close();
    // Closing the command stream and joining the reader ensures the held-off move has been seen
    // before A's position is checked again.
    reader.join();
    ConstructionFileTest.assertAt(0, 3, h.getElement("A"));
    peer.destroy();
  }
}
