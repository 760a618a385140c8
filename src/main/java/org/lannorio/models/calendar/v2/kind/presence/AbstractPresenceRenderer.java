package org.lannorio.models.calendar.v2.kind.presence;

import org.lannorio.image.icon.IconSize;
import org.lannorio.models.calendar.v2.element.AbstractCalendarElementRenderer;
import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Abstract {@link IPresence} renderer.
 * 
 * @param <P>
 *            Type of the underlying presence.
 * 
 */
public abstract class AbstractPresenceRenderer<P extends IPresence> extends
		AbstractCalendarElementRenderer<P> {

	/**
	 * Serialisation identifier.
	 */
	private static final long serialVersionUID = 1L;



	/**
	 * Default constructor.
	 */
	protected AbstractPresenceRenderer() {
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
	 *            The handled presence type, may not be <code>null</code>.
	 * 
	 * @throws IllegalArgumentException
	 *             If the context is <code>null</code> or if type is
	 *             <code>null</code>.
	 * 
	 */
	protected AbstractPresenceRenderer(final IUIContext context, final Class<P> type)
			throws IllegalArgumentException {
		// Presences default to the extra small icon. Initialisation runs during construction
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
	 *            The handled presence type, may not be <code>null</code>.
	 * @param suspendInit
	 *            Flag to suspend the {@link #init(IUIContext) initialisation}
	 *            of the renderer.
	 * 
	 * @throws IllegalArgumentException
	 *             If the context is <code>null</code> or if type is
	 *             <code>null</code>.
	 * 
	 */
	protected AbstractPresenceRenderer(final IUIContext context, final Class<P> type,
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
	 *            The handled presence type, may not be <code>null</code>.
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
	protected AbstractPresenceRenderer(final IUIContext context, final Class<P> type,
			final IconSize iconSize, final boolean suspendInit) throws IllegalArgumentException {
		super(context, type, iconSize, suspendInit);
	}

	/**
	 * Adds the availability as a percentage after the base text. For example, base text "Team"
	 * with availability 80 gives "Team 80%". A null value gets the base text unchanged.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public String toText(final Object value) {
		if (value == null) {
			return super.toText(value);
		}

		// The unchecked cast is still checked against IPresence, so a value of another type fails
		// here with ClassCastException.
		final P decodedValue = (P) value;
		final StringBuffer result = new StringBuffer(super.toText(value));

		result.append(' ');
		result.append(decodedValue.getAvailability());
		// Only the percent sign is added. The availability is printed as returned, with no
		// rounding or range check here.
		result.append('%');

		return result.toString();
	}

}
