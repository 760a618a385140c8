/*
 * Combines the CSV serializer settings with the deserializer's unknown-element flag and adds no
 * members.
 */
package org.lannorio.io.csv;

import org.lannorio.io.IDeserializerSettings;

public interface ICsvDeserializerSettings extends ICsvSerializerSettings, IDeserializerSettings {}
