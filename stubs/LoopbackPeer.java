/*
 * A stand-in for the peer program of the socket command channel (SocketReaderThread), which is not
 * available. A small line server on this machine's loopback address only: it waits for the
 * program to connect, greets it with "Hi", then sends it every line typed on its standard input
 * and prints every line the program sends back (the construction after sync).
 *
 * Run:  java stubs/LoopbackPeer.java [port]     (no port or 0: any free port)
 * It prints "listening on port N" first; start the program with socketport=N. Commands, one line
 * each: move, then the element's name and its six coordinates (x, x imaginary, y, y imaginary,
 * z, z imaginary); cons or appe, then the construction's lines, then end; sync or fsync; mess,
 * then one script line. The end of the input (Ctrl+D) closes the connection.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class LoopbackPeer {

  public static void main(String[] args) throws Exception {
    ServerSocket server = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 0, 1,
        InetAddress.getLoopbackAddress());
    System.out.println("listening on port " + server.getLocalPort());
    final Socket client = server.accept();
    Thread answers = new Thread() {
      public void run() {
        try {
          BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
          for (String line = in.readLine(); line != null; line = in.readLine())
            System.out.println(line);
        } catch (Exception e) {
          // the connection is closed
        }
      }
    };
    answers.setDaemon(true);
    answers.start();
    PrintWriter out = new PrintWriter(client.getOutputStream(), true);
    out.println("Hi from the stand-in peer");
    BufferedReader commands = new BufferedReader(new InputStreamReader(System.in));
    for (String line = commands.readLine(); line != null; line = commands.readLine())
      out.println(line);
    client.close();
    server.close();
  }
}
