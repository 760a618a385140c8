package org.lannorio.service.core.adapter.responder;

import org.lannorio.io.MediaType;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * Describes the settings of an IResponder<I,O,P> service.
 */
public class ResponderConfiguration implements IResponderSettings, IResponderProperties {

    /**
     * Stores the value of the {@link #getOutputFormat()} property.
     */
    @Value(
        alternateName = "output-format",
        defaultValue = "ApplicationXml",
        nullable = false)
    protected MediaType outputFormat;

    /**
     * Gets the expected output format.
     *
     * @return the outputFormat
     */
    @Override
    public final MediaType getOutputFormat() {
        // No null check here. This class sets no value itself, so a plain instance returns null
        // until binding or a subclass assigns one.
        return this.outputFormat;
    }
}
