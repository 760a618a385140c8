/*
 * JSON serializer configuration that adds nothing beyond the generic serializer configuration.
 */
package org.lannorio.io.json;

import org.lannorio.io.SerializerConfiguration;

public class JsonSerializerConfiguration extends SerializerConfiguration implements IJsonSerializerSettings {
}
