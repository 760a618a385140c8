package org.lannorio.models.calendar.v3.element;

import org.lannorio.app.context.IContext;
import org.lannorio.date.converter.encoder.LocalDateEncoder;
import org.lannorio.image.icon.IconSize;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.calendar.v3.event.CalendarEventKind;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renders a calendar element as its start and end dates joined by " - ".
 */
public abstract class AbstractCalendarElementRenderer<E extends ICalendarElement>
        extends ModelObjectRenderer<E> {

    /**
     * The UID for serialization
     */
    private static final long serialVersionUID = 1L;

    /**
     * The {@link IStatelessRenderer} used to render event's {@link CalendarEventKind kinds}
     */
    protected IStatelessRenderer kindRenderer;

    /**
     * Creates a new {@link AbstractCalendarElementRenderer} instance
     */
    protected AbstractCalendarElementRenderer() {
        super();
    }

    /**
     * Creates a new {@link AbstractCalendarElementRenderer} instance
     *
     * @param context
     * The {@link IUIContext}
     * @param type
     * The handled {@link ICalendarElement} type
     *
     * @throws IllegalArgumentException
     * if a parameter with a {@code null} value is not allowed
     */
    protected AbstractCalendarElementRenderer(IUIContext context, Class<E> type)
            throws IllegalArgumentException {
        // Uses extra-small icons when no size is given.
        super(context, type, IconSize.ExtraSmall, false);
    }

    /**
     * Creates a new {@link AbstractCalendarElementRenderer} instance
     *
     * @param context
     * The {@link IUIContext}
     * @param type
     * The handled {@link ICalendarElement} type
     * @param suspendInit
     * Indicates if initialization of attributes should be suspended; the
     * initialization should then be completed by invoking
     * {@link #completeInit(IContext)}
     *
     * @throws IllegalArgumentException
     * if a parameter with a {@code null} value is not allowed
     */
    protected AbstractCalendarElementRenderer(IUIContext context, Class<E> type, boolean suspendInit)
            throws IllegalArgumentException {
        super(context, type, IconSize.ExtraSmall, suspendInit);
    }

    /**
     * Creates a new {@link AbstractCalendarElementRenderer} instance
     *
     * @param context
     * The {@link IUIContext}
     * @param type
     * The handled {@link ICalendarElement} type
     * @param iconSize
     * The {@link IconSize} in which icons should be rendered
     * @param suspendInit
     * Indicates if initialization of attributes should be suspended; the
     * initialization should then be completed by invoking
     * {@link #completeInit(IContext)}
     *
     * @throws IllegalArgumentException
     * if a parameter with a {@code null} value is not allowed
     */
    protected AbstractCalendarElementRenderer(IUIContext context, Class<E> type, IconSize iconSize, boolean suspendInit)
            throws IllegalArgumentException {
        super(context, type, iconSize, suspendInit);
    }

    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#completeClone(java.lang.Object)
     */
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {

        super.completeClone(clone);

        ((AbstractCalendarElementRenderer<?>) clone).kindRenderer = this.kindRenderer;
    }

    /*
     * (non-Javadoc)
     * @see
     * org.lannorio.ui.model.modelobject.ModelObjectRenderer#initAttributes(org.lannorio.app
     * .context.IContext)
     */
    @Override
    protected void initAttributes(IContext context) {

        super.initAttributes(context);

        // The kind renderer is set only here. With suspendInit true it stays null until
        // completeInit runs.
        this.kindRenderer = context.getUIContext().getRenderer(CalendarEventKind.class);
    }

    /*
     * (non-Javadoc)
     * @see
     * org.lannorio.ui.model.modelobject.ModelObjectRenderer#toText(java.lang.Object)
     */
    @Override
    public String toText(Object value) {

        // A null value is left to the superclass.
        if (value == null) {
            return super.toText(value);
        }

        // A value that is not an ICalendarElement throws ClassCastException.
        ICalendarElement decodedValue = (ICalendarElement) value;

        StringBuilder result = new StringBuilder();

        // getStart and getEnd are each called twice. For AbstractCalendarElement every call sorts
        // a copy of the schedulers.
        if (decodedValue.getStart() != null) {
            result.append(LocalDateEncoder.INSTANCE.encode(decodedValue.getStart()));
        } else {
            // A missing date prints as '?', e.g. a null start gives "? - " followed by the encoded
            // end.
            result.append('?');
        }

        result.append(" - ");

        if (decodedValue.getEnd() != null) {
            result.append(LocalDateEncoder.INSTANCE.encode(decodedValue.getEnd()));
        } else {
            result.append('?');
        }

        return result.toString();
    }
}
