/*
 * JSON deserializer configuration that inherits the serializer settings and adds one flag,
 * declared non-nullable with default true and read through a final getter.
 */
package org.lannorio.io.json;

import org.lannorio.system.type.definition.attribute.value.Value;

public class JsonDeserializerConfiguration extends JsonSerializerConfiguration implements IJsonDeserializerSettings {
    
    @Value(defaultValue = "true", nullable = false)
    private boolean ignoreUnknownElements;

    @Override
    public final boolean isIgnoreUnknownElements() {
        return ignoreUnknownElements;
    }
}
