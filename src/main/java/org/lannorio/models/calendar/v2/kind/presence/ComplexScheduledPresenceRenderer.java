package org.lannorio.models.calendar.v2.kind.presence;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * {@link ComplexScheduledPresence} renderer.
 * 
 */
public final class ComplexScheduledPresenceRenderer
		extends AbstractPresenceRenderer<ComplexScheduledPresence> {

	/**
	 * Serialisation identifier.
	 */
	private static final long serialVersionUID = 1L;



	/**
	 * Default constructor.
	 */
	public ComplexScheduledPresenceRenderer() {
	}

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            The application {@link IUIContext Context}, may not be
	 *            <code>null</code>.
	 * 
	 * @throws IllegalArgumentException
	 *             If the context is <code>null</code>.
	 * 
	 */
	public ComplexScheduledPresenceRenderer(final IUIContext context)
			throws IllegalArgumentException {
		// Fixes the handled type to ComplexScheduledPresence and passes false, so initialisation
		// is not suspended. A null context is rejected.
		super(context, ComplexScheduledPresence.class, false);
	}

}
