package org.lannorio.models.calendar.v2.scheduler;

import org.lannorio.date.converter.encoder.LocalDateEncoder;
import org.lannorio.image.icon.IconSize;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Abstract {@link ICalendarScheduler scheduler} renderer.
 * 
 * @param <S>
 *            Type of the underlying calendar scheduler.
 * 
 */
public abstract class AbstractCalendarSchedulerRenderer<S extends ICalendarScheduler> extends
		ModelObjectRenderer<S> {

	/**
	 * Serialisation identifier.
	 */
	private static final long serialVersionUID = 1L;



	/**
	 * Default constructor.
	 */
	protected AbstractCalendarSchedulerRenderer() {
	}

	/**
	 * Constructor.
	 * <p>
	 * This constructor automatically invoke the {@link #init(IUIContext)
	 * initialisation} of the renderer.
	 * 
	 * @param context
	 *            The application {@link IUIContext Context}, may not be
	 *            <code>null</code>.
	 * @param type
	 *            The handled calendar item type, may not be <code>null</code>.
	 * 
	 * @throws IllegalArgumentException
	 *             If the context is <code>null</code> or if type is
	 *             <code>null</code>.
	 * 
	 */
	protected AbstractCalendarSchedulerRenderer(final IUIContext context, final Class<S> type)
			throws IllegalArgumentException {
		// Schedulers default to the extra small icon. Initialisation runs during construction
		// because suspendInit is false.
		super(context, type, IconSize.ExtraSmall, false);
	}

	/**
	 * Constructor.
	 * <p>
	 * This constructor provides the <code>suspendInit</code> flag in order to
	 * allow the sub class to override some methods by the meaning of the
	 * {@link AbstractRenderer#init(IUIContext) initialisation}.
	 * 
	 * @param context
	 *            The application {@link IUIContext Context}, may not be
	 *            <code>null</code>.
	 * @param type
	 *            The handled calendar item type, may not be <code>null</code>.
	 * @param suspendInit
	 *            Flag to suspend the {@link #init(IUIContext) initialisation}
	 *            of the renderer.
	 * 
	 * @throws IllegalArgumentException
	 *             If the context is <code>null</code> or if type is
	 *             <code>null</code>.
	 * 
	 */
	protected AbstractCalendarSchedulerRenderer(final IUIContext context, final Class<S> type,
			final boolean suspendInit) throws IllegalArgumentException {
		// Keeps the extra small icon default and leaves only the initialisation timing to the
		// caller.
		super(context, type, IconSize.ExtraSmall, suspendInit);
	}

	/**
	 * Constructor.
	 * <p>
	 * This constructor provides the <code>suspendInit</code> flag in order to
	 * allow the sub class to override some methods by the meaning of the
	 * {@link AbstractRenderer#init(IUIContext) initialisation}.
	 * 
	 * @param context
	 *            The application {@link IUIContext Context}, may not be
	 *            <code>null</code>.
	 * @param type
	 *            The handled calendar item type, may not be <code>null</code>.
	 * @param iconSize
	 *            The renderer icon size.
	 * @param suspendInit
	 *            Flag to suspend the {@link #init(IUIContext) initialisation}
	 *            of the renderer.
	 * 
	 * @throws IllegalArgumentException
	 *             If the context is <code>null</code> or if type is
	 *             <code>null</code>.
	 * 
	 */
	protected AbstractCalendarSchedulerRenderer(final IUIContext context, final Class<S> type,
			final IconSize iconSize, final boolean suspendInit) throws IllegalArgumentException {
		super(context, type, iconSize, suspendInit);
	}

	/**
	 * Renders the range as "start - end", encoding each date with LocalDateEncoder and showing a
	 * missing date as '?'. A scheduler with only a start gives "<start> - ?", and one with neither
	 * date gives "? - ?". A null value falls back to the base text.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public String toText(final Object value) {
		if (value == null) {
			return super.toText(value);
		}

		// The unchecked cast is still checked against ICalendarScheduler, so a value of another
		// type fails here with ClassCastException.
		final S decodedValue = (S) value;
		final StringBuffer result = new StringBuffer();

		if (decodedValue.getStart() != null) {
			result.append(LocalDateEncoder.INSTANCE.encode(decodedValue.getStart()));
		} else {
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
