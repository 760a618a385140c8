package org.lannorio.service.core.adapter.responder;

import org.lannorio.io.MediaType;

/**
 * Describes a set of parameters that control the execution of an IResponder<I,O,P> service.
 */
public interface IRequestParameters extends IResponderSettings {

    /**
     * Sets the expected output format of the response that is to be returned to the client.
     *
     * @param value A requested media type for the output.
     */
    void setOutputFormat(MediaType value);
}
