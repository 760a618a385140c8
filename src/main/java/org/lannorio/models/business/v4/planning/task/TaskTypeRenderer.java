/*
 * Renders a TaskType with its abbreviation as text and its summary as description, using a lighter
 * default description color. Null values are handed to the superclass.
 */
package org.lannorio.models.business.v4.planning.task;

import java.awt.Color;

import org.lannorio.color.ColorUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class TaskTypeRenderer extends ModelObjectRenderer<TaskType>
{
    private static final long serialVersionUID = 1L;

    public TaskTypeRenderer()
    {}

    public TaskTypeRenderer(final IUIContext context) throws IllegalArgumentException
    {
        super(context, TaskType.class, false);
    }

    @Override
    protected Color createDefaultDescriptionColor()
    {
        // Derived from the superclass default, so it follows any change to that color.
        return ColorUtilities.lightColor(super.createDefaultDescriptionColor(), 127);
    }

    @Override
    public String toDescription(final Object value)
    {
        if (value == null) {
            return super.toDescription(value);
        }

        final TaskType decodedValue = (TaskType) value;

        final StringBuffer result = new StringBuffer();
        // An empty or missing summary gives an empty description rather than a placeholder.
        if (StringUtilities.hasContent(decodedValue.getSummary())) {
            result.append(decodedValue.getSummary());
        }

        return result.toString();
    }

    @Override
    public String toText(final Object value)
    {
        if (value == null) {
            return super.toText(value);
        }

        final TaskType decodedValue = (TaskType) value;

        final StringBuffer result = new StringBuffer();
        // A missing abbreviation shows "?" so the text is never empty.
        if (StringUtilities.hasContent(decodedValue.getAbbreviation())) {
            result.append(decodedValue.getAbbreviation());
        } else {
            result.append('?');
        }

        return result.toString();
    }
}
