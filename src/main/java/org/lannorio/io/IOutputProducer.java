package org.lannorio.io;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;

import org.lannorio.collection.CollectionUtilities;

/**
 * Objects which produce outputs must implement this interface.
 *
 * @param <W>
 *            Writer
 * @param <I>
 *            Data to write type
 */
public interface IOutputProducer<W extends Writer, I> {
    /**
     * Write an output, with a feature set identifier as filter (if it is supported).
     *
     * @param featureSetIdentifier
     *            Feature set identifier (<code>null</code> if all features must be written)
     * @param writer
     *            Writer
     * @param output
     *            Data to write
     * @throws IOException
     *             I/O error occurred
     */
    public default void write(final String featureSetIdentifier, final W writer, final @SuppressWarnings("unchecked") I... output)
            throws IOException {
        // Varargs forms are turned into a list and routed to the collection overload, so an
        // implementation only has to provide that one method.
        write(featureSetIdentifier, writer, CollectionUtilities.toList(output));
    }

    /**
     * Write an output, with a feature set identifier as filter (if it is supported).
     *
     * @param featureSetIdentifier
     *            Feature set identifier (<code>null</code> if all features must be written)
     * @param writer
     *            Writer
     * @param output
     *            Data to write
     * @throws IOException
     *             I/O error occurred
     */
    public void write(final String featureSetIdentifier, final W writer, final Collection<? extends I> output)
            throws IOException;

    /**
     * Write an output.
     *
     * @param writer
     *            Writer
     * @param output
     *            Data to write
     * @throws IOException
     *             I/O error occurred
     */
    public default void write(final W writer, final @SuppressWarnings("unchecked") I... output) throws IOException {
        // A null feature set identifier means every feature is written.
        write(null, writer, CollectionUtilities.toList(output));
    }

    /**
     * Write an output.
     *
     * @param writer
     *            Writer
     * @param output
     *            Data to write
     * @throws IOException
     *             I/O error occurred
     */
    public default void write(final W writer, final Collection<? extends I> output) throws IOException {
        // Same null filter as the varargs form, passing the collection on without building a new
        // list.
        write(null, writer, output);
    }
}
