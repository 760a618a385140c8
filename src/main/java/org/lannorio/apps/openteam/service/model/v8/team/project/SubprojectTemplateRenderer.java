/*
 * Renders a SubprojectTemplate as its name, or as "?" when the name has no content; a null value
 * gets the superclass text.
 */
package org.lannorio.apps.openteam.service.model.v8.team.project;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class SubprojectTemplateRenderer extends ModelObjectRenderer<SubprojectTemplate> {

    private static final long serialVersionUID = 1L;

    public SubprojectTemplateRenderer() {
    }

    public SubprojectTemplateRenderer(IUIContext context)
		    throws IllegalArgumentException {
        super(context, SubprojectTemplate.class, false);
    }

    @Override
    public String toText(Object value) {

        if (value == null) {
            return super.toText(value);
        }

        // Any non-null value that is not a SubprojectTemplate fails here with a
        // ClassCastException.
        SubprojectTemplate decodedValue = (SubprojectTemplate) value;

        StringBuffer result = new StringBuffer();

        if (StringUtilities.hasContent(decodedValue.getName())) {
            result.append(decodedValue.getName());
        }
        else {
            result.append('?');
        }

        return result.toString();
    }

}
