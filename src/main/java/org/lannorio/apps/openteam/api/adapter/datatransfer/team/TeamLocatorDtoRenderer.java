/*
 * Turns a TeamLocatorDto into display text: its summary when StringUtilities.hasContent accepts
 * it, otherwise "?". A null value is handed to the superclass.
 */
package org.lannorio.apps.openteam.api.adapter.datatransfer.team;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class TeamLocatorDtoRenderer extends ModelObjectRenderer<TeamLocatorDto> {

    /** The default, static serial version UID for serialization/deserialization consistency. */
    private static final long serialVersionUID = 1L;

    /** Empty constructor. */
    public TeamLocatorDtoRenderer() {
    }

    /**
     * Binds the base renderer to TeamLocatorDto; the meaning of the false flag lies in
     * ModelObjectRenderer.
     */
    public TeamLocatorDtoRenderer(IUIContext context)
            throws IllegalArgumentException {
        super(context, TeamLocatorDto.class, false);
    }

    /** {@inheritDoc} */
    @Override
    public String toText(Object value) {
        String result;
        if (value == null) {
            result = super.toText(value);
        } else {
            // Any non-null value that is not a TeamLocatorDto fails here with ClassCastException.
            TeamLocatorDto decodedValue = (TeamLocatorDto) value;
            StringBuffer text = new StringBuffer();
            // A summary "Sprint board" renders as "Sprint board"; a null summary renders as "?".
            if (StringUtilities.hasContent(decodedValue.getSummary())) {
                text.append(decodedValue.getSummary());
            } else {
                text.append('?');
            }
            result = text.toString();
        }

        return result;
    }
}
