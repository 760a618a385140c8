package org.lannorio.service.core.adapter.responder;

import org.lannorio.component.properties.IPropertiesObject;
import org.lannorio.io.MediaType;

/**
 * OASIS IResponderProperties interface.
 * <i>IResponderProperties</i> provides all properties that may be used
 * in an <i>IResponder</i> component.
 */
public interface IResponderProperties extends IPropertiesObject {
    public static final String PROPERTY_OUTPUT_FORMAT = "outputFormat";
    
    public static final MediaType DEFAULT_OUTPUT_FORMAT = MediaType.ApplicationXml;

    
    /**
     * The default replaces only a null object. A non-null object's output format is returned
     * unchanged.
     */
    public static MediaType readOutputFormat(final IResponderProperties object) {
        return (object == null) ? DEFAULT_OUTPUT_FORMAT : object.getOutputFormat();
    }


    public MediaType getOutputFormat();
}
