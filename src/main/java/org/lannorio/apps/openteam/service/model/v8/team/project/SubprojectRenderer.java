/*
 * Renders a Subproject as UI text: toText gives the abbreviation and name, and toDescription gives
 * the remaining planned effort in whole hours in a lighter variant of the inherited description
 * colour; a null value falls back to the superclass text in both methods.
 */
package org.lannorio.apps.openteam.service.model.v8.team.project;

import java.awt.Color;

import org.lannorio.color.ColorUtilities;
import org.lannorio.models.business.v3.planning.PlanningUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class SubprojectRenderer extends ModelObjectRenderer<Subproject> {

    private static final long serialVersionUID = 1L;

    public SubprojectRenderer() {
    }

    public SubprojectRenderer(IUIContext context)
                    throws IllegalArgumentException {
        super(context, Subproject.class, false);
    }

    @Override
    protected Color createDefaultDescriptionColor() {
        // Passes the inherited description colour and 127 to ColorUtilities.lightColor, so the
        // result follows whatever colour the superclass supplies.
        return ColorUtilities.lightColor(super.createDefaultDescriptionColor(), 127);
    }

    @Override
    public String toDescription(Object value) {

        if (value == null) {
            return super.toText(value);
        }

        Subproject decodedValue = (Subproject) value;

        StringBuffer result = new StringBuffer();

        // Sums the remaining efforts over the subproject's subplans and rounds up, so 3.2 becomes
        // 4 and is shown as "4h"; a sum that rounds to 0 leaves the description empty.
        int remainingEffort = (int) Math.ceil(PlanningUtilities.sumRemainingSubplanEfforts(decodedValue));

        if (remainingEffort != 0) {
            result.append(remainingEffort);
            result.append("h"); //$NON-NLS-1$
        }

        return result.toString();
    }

    @Override
    public String toText(Object value) {

        if (value == null) {
            return super.toText(value);
        }

        Subproject decodedValue = (Subproject) value;

        StringBuffer result = new StringBuffer();
        // Gives "ABC - Name" when both parts are set, "Name" without an abbreviation, and "ABC -
        // ?" or "?" when the name has no content.
        if (StringUtilities.hasContent(decodedValue.getAbbreviation())) {
            result.append(decodedValue.getAbbreviation());
            result.append(" - "); //$NON-NLS-1$
        }
        if (StringUtilities.hasContent(decodedValue.getName())) {
            result.append(decodedValue.getName());
        }
        else {
            result.append('?');
        }

        return result.toString();
    }

}
