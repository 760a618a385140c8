package org.lannorio.service.core.adapter.responder;

import org.lannorio.io.MediaType;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;

/**
 * Describes a set of parameters that control the execution of an IResponder<I,O,P> service.
 */
public class RequestParameters extends ResponderConfiguration implements IRequestParameters {

    /**
     * Initializes a new instance of the {@link RequestParameters} class.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    public RequestParameters() {
        // Delegates to the other constructor, so the default value passes the same null check.
        this(IResponderSettings.DEFAULT_OUTPUT_FORMAT);
    }

    /**
     * Initializes a new instance of the {@link RequestParameters} class.
     *
     * @param outputFormat
     *            A parameter that specifies the output format.
     */
    public RequestParameters(MediaType outputFormat) {
        // After construction the output format is never null; a null argument fails before
        // assignment.
        Assertions.assertNotNull("outputFormat", outputFormat);
        this.outputFormat = outputFormat;
    }

    /**
     * Sets the expected output format of the response that is to be returned to the client.
     *
     * @param value A requested media type for the output.
     */
    @Override
    public final void setOutputFormat(MediaType value) {
        // Keeps the constructor's non-null rule for the output format, matching nullable = false
        // on the field.
        Assertions.assertNotNull("value", value);
        this.outputFormat = value;
    }
}
