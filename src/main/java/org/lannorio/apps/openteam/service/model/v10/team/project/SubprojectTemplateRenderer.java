/*
 * Renders a SubprojectTemplate as its name, or as '?' when the name has no content, and defers to
 * the base renderer for null.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class SubprojectTemplateRenderer
    extends ModelObjectRenderer<SubprojectTemplate> {

    private static final long serialVersionUID = 1L;

    public SubprojectTemplateRenderer() {
        super();
    }

    public SubprojectTemplateRenderer(
        IUIContext context )
        throws IllegalArgumentException {
        super(context, SubprojectTemplate.class, false);
    }


    /**
     * @see ModelObjectRenderer#toText(Object)
     */
    @Override
    public String toText(
        Object value ) {

        if( value == null ) {
            return super.toText(value);
        }

        SubprojectTemplate decodedValue = (SubprojectTemplate)value;

        StringBuilder result = new StringBuilder();
        // The '?' placeholder keeps a nameless template from showing as blank text, the same
        // fallback SubprojectRenderer uses.
        if( StringUtilities.hasContent(decodedValue.getName()) ) {
            result.append(decodedValue.getName());
        } else {
            result.append('?');
        }

        return result.toString();
    }
}
