package org.lannorio.net.socket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

import lombok.SneakyThrows;

import org.lannorio.net.NetDefaults;
import org.lannorio.value.Assertions;

/**
 * Contains utility method for sockets.
 */
public final class SocketUtilities {

    /**
     * Prevents instantiation.
     */
    private SocketUtilities() {
    }

    /**
     * Establishes a socket connection, sends {@code message} and returns the first response line.
     * @param host the host to send the message to
     * @param port the port to send the message to
     * @param message the message to be sent
     * @return the first line of the response
     */
    @SneakyThrows
    public static String sendMessage(final String host, final int port, final String message) throws IOException, UnknownHostException {
        // All arguments are validated before any connection is attempted; an empty message is
        // rejected.
        Assertions.assertMatches("host", host, false, NetDefaults.PATTERN_HOST);
        Assertions.assertIsInRange("port", port, 0, 65535);
        Assertions.assertHasContent("message", message);

        BufferedReader in = null;
        PrintWriter out = null;
        try {
            // Autoflush on the writer makes println send the message before readLine() starts
            // waiting. readLine() returns null if the peer closes without sending a line.
            try (Socket socket = new Socket(host, port);) {
                out = new PrintWriter(socket.getOutputStream(), true);
                in = new BufferedReader(new InputStreamReader(socket.getInputStream()));

                out.println(message);
                return in.readLine();
            }
        } finally {
            // These run after the socket has already been closed by the try-with-resources, so
            // they only release the wrappers.
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
        }
    }

}
