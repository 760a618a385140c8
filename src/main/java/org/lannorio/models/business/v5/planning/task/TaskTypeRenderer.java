/*
 * Renders task types in the UI, using the abbreviation as the short text and the summary as the
 * description, which is shown in a lightened version of the default colour; null values fall
 * through to the base renderer.
 */
package org.lannorio.models.business.v5.planning.task;

import java.awt.Color;

import org.lannorio.color.ColorUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class TaskTypeRenderer extends ModelObjectRenderer<TaskType> {

    private static final long serialVersionUID = 1L;

    public TaskTypeRenderer() {
    }

    public TaskTypeRenderer(IUIContext context) throws IllegalArgumentException {
        super(context, TaskType.class, false);
    }

    @Override
    protected Color adjustDescriptionColor(Object value, Color defaultValue) {
        // Ignores the value, so every task type description gets the same lightened colour.
        return ColorUtilities.lightColor(defaultValue, 127);
    }

    @Override
    public String toDescription(Object value) {
        if (value == null) {
            return super.toDescription(value);
        }

        final TaskType decodedValue = (TaskType) value;
        final StringBuilder result = new StringBuilder();
        // A summary without content yields an empty string rather than a placeholder.
        if (StringUtilities.hasContent(decodedValue.getSummary())) {
            result.append(decodedValue.getSummary());
        }

        return result.toString();
    }

    @Override
    public String toText(Object value) {
        if (value == null) {
            return super.toText(value);
        }

        final TaskType decodedValue = (TaskType) value;
        final StringBuilder result = new StringBuilder();
        if (StringUtilities.hasContent(decodedValue.getAbbreviation())) {
            result.append(decodedValue.getAbbreviation());
        } else {
            // A missing abbreviation shows as a question mark, so the text is never empty for a
            // non-null type.
            result.append('?');
        }

        return result.toString();
    }

}
