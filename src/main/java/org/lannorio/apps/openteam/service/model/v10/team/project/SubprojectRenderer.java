/*
 * Turns a Subproject into list text. The main text is 'abbreviation - name', and the description
 * is the remaining effort of its subplans, rounded up to whole hours and drawn in a lighter shade
 * of the default colour. A null value falls back to the base renderer's text.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

import java.awt.Color;

import org.lannorio.color.ColorUtilities;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class SubprojectRenderer
    extends ModelObjectRenderer<Subproject> {

    private static final long serialVersionUID = 1L;

    public SubprojectRenderer() {
        super();
    }

    public SubprojectRenderer(
        IUIContext context )
        throws IllegalArgumentException {
        super(context, Subproject.class, false);
    }

    /**
     * Renders the description in a lighter shade of the default color.
     */
    @Override
    protected Color adjustDescriptionColor(
        Object value,
        Color defaultValue ) {

        // The value is ignored, so every subproject's description gets the same lightened colour,
        // with 127 passed to ColorUtilities as the amount.
        return ColorUtilities.lightColor(defaultValue, 127);
    }

    /**
     * @see ModelObjectRenderer#toDescription(Object)
     */
    @Override
    public String toDescription(
        Object value ) {

        if( value == null ) {
            return super.toText(value);
        }

        Subproject decodedValue = (Subproject)value;

        StringBuilder result = new StringBuilder();

        // The effort is rounded up before the cast to int. 2.1 remaining hours show as '3h', while
        // 0, or a value such as -0.4 (ceil gives -0.0), yields an empty description.
        int remainingEffort = (int)Math.ceil(PlanningUtilities.sumRemainingSubplanEfforts(decodedValue));
        if( remainingEffort != 0 ) {
            result.append(remainingEffort);
            result.append('h');
        }

        return result.toString();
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

        Subproject decodedValue = (Subproject)value;

        StringBuilder result = new StringBuilder();
        // The abbreviation and its separator are written only when the abbreviation has content.
        // 'WEB' and 'Shop' give 'WEB - Shop', and a missing name gives 'WEB - ?'.
        if( StringUtilities.hasContent(decodedValue.getAbbreviation()) ) {
            result.append(decodedValue.getAbbreviation());
            result.append(" - ");
        }
        if( StringUtilities.hasContent(decodedValue.getName()) ) {
            result.append(decodedValue.getName());
        } else {
            result.append('?');
        }

        return result.toString();
    }
}
