/*
 * Request parameters for the select-team view that add a response media type to the inherited
 * query parameters.
 */
package org.lannorio.apps.openteam.api.feature.selectteam;

import org.lannorio.apps.openteam.service.logic.view.selectteam.SelectTeam_QueryParameters;
import org.lannorio.io.MediaType;
import org.lannorio.service.core.adapter.responder.IRequestParameters;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;

@SuppressWarningsReason(reasons = {
        Reason.Checkstyle_MagicNumberInValidationAnnotation
})
public final class SelectTeam_1_RequestParameters extends SelectTeam_QueryParameters implements IRequestParameters {

    private static final long serialVersionUID = 1L;

    // The annotation gives JSON as default and marks the value not nullable; the setter below
    // performs no check of its own.
    @Value(defaultValue = "ApplicationJson", nullable = false)
    private MediaType outputFormat;

    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The superclass completes the inherited query fields first; this class then copies its
        // one own field, which the superclass knows nothing of.
        super.completeClone(clone);
        ((SelectTeam_1_RequestParameters)clone).outputFormat = outputFormat;
    }

    @Override
    public MediaType getOutputFormat() {
        return outputFormat;
    }

    @Override
    public void setOutputFormat(final MediaType value) {
        outputFormat = value;
    }

}
