package app.construction;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * The line connection to the peer program of the socket channel (SocketReaderThread): its
 * commands come in through reader, the answers go out through writer, each line at once.
 */
public class SocketConnection {

	public BufferedReader reader;

	public PrintWriter writer;

	public SocketConnection(String host, int port) throws IOException {
		Socket socket = new Socket(host, port);
		reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		writer = new PrintWriter(socket.getOutputStream(), true);
	}
}
