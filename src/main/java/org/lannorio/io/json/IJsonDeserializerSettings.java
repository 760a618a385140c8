/*
 * Combines the generic deserializer settings with the JSON serializer settings contract.
 */
package org.lannorio.io.json;

import org.lannorio.io.IDeserializerSettings;

public interface IJsonDeserializerSettings extends IDeserializerSettings, IJsonSerializerSettings {}
