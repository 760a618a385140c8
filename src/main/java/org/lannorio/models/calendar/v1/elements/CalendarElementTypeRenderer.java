/*
 * Renders calendar element types for the UI. The text is the element type's name. The icon is
 * loaded from a resource built from the element type's class and the requested size, and it is
 * keyed by the element's id and size. Null values go to the inherited text handling. Any other
 * value is cast to CalendarElementType, so a value of another type fails with a
 * ClassCastException.
 */
package org.lannorio.models.calendar.v1.elements;

import javax.swing.ImageIcon;

import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconResource;
import org.lannorio.image.icon.IconSize;
import org.lannorio.image.icon.IconUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Calendar element type renderer.
 */
@Deprecated
public final class CalendarElementTypeRenderer extends ModelObjectRenderer<CalendarElementType>
{
    /** Serialization. */
    private static final long serialVersionUID = 1L;

    /** Constructor used by clone only. */
    public CalendarElementTypeRenderer()
    {
        super();
    }

    /**
     * Bent constructor.
     * @param context UI Context.
     * @throws IllegalArgumentException if context is null.
     */
    public CalendarElementTypeRenderer(final IUIContext context)
        throws IllegalArgumentException
    {
        super(context, CalendarElementType.class, false);
    }

    /**
     * The icon resource takes the class returned by getType(), that class's simple name and the
     * size. A missing resource propagates as MissingResourceException.
     */
    @Override
    protected ImageIcon createIcon(Object value, IconSize size)
        throws MissingResourceException
    {
        return IconUtilities.loadIcon(this.context, new IconResource(((CalendarElementType) value).getType(),
                                                                     ((CalendarElementType) value).getType()
                                                                                                  .getSimpleName(),
                                                                     size));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toText(Object value)
    {
        if (value == null)
        {
            return super.toText(value);
        }

        CalendarElementType decodedValue = (CalendarElementType) value;
        StringBuffer result = new StringBuffer();

        // A null or empty name gives the single character "?", so the result is never an empty
        // string.
        if (StringUtilities.hasContent(decodedValue.getName()))
        {
            result.append(decodedValue.getName());
        }
        else
        {
            result.append('?');
        }

        return result.toString();
    }

    /**
     * The key pairs the element's id with the size, so one element has a separate key for each
     * icon size.
     */
    @Override
    protected String getIconKey(Object value,
                                IconSize size)
    {
        return toIconKey(((CalendarElementType) value).getId(), size);
    }
}
