/*
 * Deserializer contract that also reads the four CSV settings from a properties object of type P;
 * each accessor declares IllegalArgumentException.
 */
package org.lannorio.io.csv;

import org.lannorio.io.IDeserializer;

public interface ICsvDeserializer<O, P>
    extends IDeserializer<O, P>
{

    boolean isIgnoreInvalidRecords(P properties)
        throws IllegalArgumentException;

    boolean isWithHeader(P properties)
        throws IllegalArgumentException;

    char getCsvDelimiter(P properties)
        throws IllegalArgumentException;

    char getCsvEntityDelimiter(P properties)
        throws IllegalArgumentException;
}
