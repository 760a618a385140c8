package org.lannorio.net.socket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

import org.lannorio.app.context.IContext;
import org.lannorio.string.StringUtilities;
import org.lannorio.thread.AbstractWorkingThread;
import org.lannorio.thread.progress.Progress;
import org.lannorio.value.Assertions;

/**
 * An abstract implementation for all port scouts.
 */
public abstract class AbstractPortScout extends AbstractWorkingThread implements IPortScout {

    /**
     * The port that is being listened to.
     */
    protected int port;

    /**
     * The server socket that listens on a port and fetches requests from clients.
     */
    protected ServerSocket serverSocket;

    /**
     * Creates a new instance.
     * @param context the context to be used
     * @param name the name of the thread
     * @param port the port that needs to be scouted
     * @throws IllegalArgumentException If {@code port} is not in [0, 65535].
     */
    protected AbstractPortScout(final IContext context, final String name, final int port) throws IllegalArgumentException {
        // The thread is a daemon, so a scout blocked in accept() does not keep the JVM from
        // exiting.
        super(context, name);
        // Port 0 passes this check; ServerSocket then binds a free ephemeral port, while getPort()
        // still returns 0.
        Assertions.assertIsInRange("port", port, 0, 65535);
        this.port = port;
        this.serverSocket = null;
        this.setDaemon(true);
    }

    /*
     * Disposes the socket, if required.
     */
    @Override
    public void dispose() {
        // The field is null from the constructor on until something assigns it, and closing is
        // skipped then. A failing close is rethrown unchecked because dispose() declares no
        // checked exceptions.
        if (this.serverSocket != null) {
            try {
                this.serverSocket.close();
            } catch (final IOException exception) {
                throw new UnsupportedOperationException("Could not close server socket!", exception);
            }
        }
    }

    /*
     * Waits for an access and accepts it.
     * @throws CantListenPortException if the server socket cannot be opened.
     */
    @Override
    protected final void doOperation(final Progress progress) throws Throwable {
        // IOExceptions from opening the listening socket, or from closing it at the end of the
        // try-with-resources, become a CantListenPortException.
        try {
            try (ServerSocket serverSocket = this.serverSocket = new ServerSocket(this.port);) {
                //CHECKSTYLE:OFF
                outerLoop:
                // Infinite loop
                while (true) {
                //CHECKSTYLE:ON
                    if (this.isInterrupted()) {
                        // The interrupt flag is only checked between connections, because accept()
                        // blocks until a client connects.
                        break outerLoop;
                    }
                    // To every successful socket connection ...
                    try {
                        // Each connection serves exactly one line and is closed afterwards; a
                        // client sending several lines gets only the first echoed.
                        try (final Socket clientSocket = serverSocket.accept();) {
                            // InputStreamReader without a charset decodes with the platform
                            // default charset.
                            try (BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
                                 PrintWriter writer = new PrintWriter(clientSocket.getOutputStream(), true);) {
                                // Any failure while reading, echoing or in the callback is only
                                // printed, and the loop goes on with the next connection.
                                try {
                                    // Read incoming line and fetch written text
                                    final String temp = in.readLine();
                                    // Send incoming text back to client
                                    writer.println(temp);
                                    // Check if read text is not blank
                                    if (StringUtilities.hasContent(temp)) {
                                        // Do callback
                                        this.doOperation(temp);
                                    }
                                    // The client socket stays open during this half-second pause,
                                    // and no new connection is accepted until it ends.
                                    Thread.sleep(500);
                                } catch (final Throwable exception) {
                                    if (exception instanceof InterruptedException) {
                                        Thread.currentThread().interrupt();
                                    }
                                    System.out.println("Read failed");
                                    exception.printStackTrace();
                                }
                            } catch (final IOException exception) {
                                // This unchecked exception is not an IOException, so it passes
                                // both outer catches and ends the listening loop.
                                throw new UnsupportedOperationException("in or out failed!", exception);
                            }
                        }
                    } catch (final IOException exception) {
                        // An accept failure ends the loop and the whole operation, and the
                        // listening socket is closed.
                        throw new PortAcceptFailedException(this.port, exception);
                    }
                }
            }
        } catch (final IOException exception) {
            throw new CantListenPortException(this.port, exception);
        }
    }

    /**
     * Handles a non-empty line received from a client.
     * @param temp the line that has been received
     */
    protected abstract void doOperation(String temp) throws Throwable;

    @Override
    public final int getPort() {
        return this.port;
    }

}
