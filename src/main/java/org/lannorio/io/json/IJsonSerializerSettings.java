/*
 * Marks serializer settings as JSON-specific, adding no members of its own.
 */
package org.lannorio.io.json;

import org.lannorio.io.ISerializerSettings;

public interface IJsonSerializerSettings extends ISerializerSettings {}
