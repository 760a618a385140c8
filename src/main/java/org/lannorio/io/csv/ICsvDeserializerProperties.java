/*
 * Combines the CSV serializer settings with deserializer properties, declaring no members of its
 * own.
 */
package org.lannorio.io.csv;

import org.lannorio.io.IDeserializerProperties;

public interface ICsvDeserializerProperties
    extends ICsvSerializerProperties, IDeserializerProperties
{
}
