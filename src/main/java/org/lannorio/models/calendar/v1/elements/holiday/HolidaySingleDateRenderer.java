/*
 * Renders a single holiday date as "date name". The "date" attribute definition of the
 * HolidaySingleDate type is resolved once in initAttributes and cached. toText formats the date
 * through it, and completeClone hands the cached definition to clones. The date part must be
 * resolved before toText formats a set date.
 */
package org.lannorio.models.calendar.v1.elements.holiday;

import org.lannorio.app.context.IContext;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.attribute.value.definitions.LocalDateValueDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Single date for the holiday renderer.
 */
@Deprecated
public final class HolidaySingleDateRenderer extends ModelObjectRenderer<HolidaySingleDate>
{
    /** Serialization. */
    private static final long serialVersionUID = 1L;

    /** Optimization reference for the attribute. */
    private LocalDateValueDefinition<HolidaySingleDate> dateAttributeDefinition;

    /** Constructor used by clone only. */
    public HolidaySingleDateRenderer()
    {
        super();
    }

    /**
     * Bent constructor.
     * @param context UI Context.
     * @throws IllegalArgumentException if context is null.
     */
    public HolidaySingleDateRenderer(final IUIContext context)
        throws IllegalArgumentException
    {
        super(context, HolidaySingleDate.class, false);
    }

    @Override
    protected void completeClone(Object clone)
        throws CloneNotSupportedException
    {
        // The clone reuses the same definition reference and needs no second lookup.
        super.completeClone(clone);

        ((HolidaySingleDateRenderer) clone).dateAttributeDefinition = this.dateAttributeDefinition;
    }

    /**
     * Initialize attribute definitions.
     * @param context application context.
     */
    @Override
    protected void initAttributes(IContext context)
    {
        super.initAttributes(context);

        // Only one attribute is needed here; the name "date" must match the HolidaySingleDate type
        // definition.
        this.dateAttributeDefinition = (LocalDateValueDefinition<HolidaySingleDate>) this.typeDefinition.getValueDefinition("date");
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

        HolidaySingleDate decodedValue = (HolidaySingleDate) value;
        StringBuffer result = new StringBuffer();

        // A missing date prints "?" with no range separator, unlike the period renderers.
        if (decodedValue.getDate() != null)
        {
            result.append(this.dateAttributeDefinition.getValueAsString(decodedValue));
        }
        else
        {
            result.append('?');
        }

        // With a date set and the name "New Year", the text is "<date> New Year"; with an empty
        // name it is just the date.
        if (StringUtilities.hasContent(decodedValue.getName()))
        {
            result.append(' ');
            result.append(decodedValue.getName());
        }

        return result.toString();
    }
}
