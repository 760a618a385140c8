package org.lannorio.models.calendar.v2.kind.presence;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * {@link PeriodPresence} renderer.
 * 
 */
public final class PeriodPresenceRenderer extends AbstractPresenceRenderer<PeriodPresence> {

	/**
	 * Serialisation identifier.
	 */
	private static final long serialVersionUID = 1L;



	/**
	 * Default constructor.
	 */
	public PeriodPresenceRenderer() {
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
	public PeriodPresenceRenderer(final IUIContext context) throws IllegalArgumentException {
		// Fixes the handled type to PeriodPresence and passes false, so initialisation is not
		// suspended. A null context is rejected.
		super(context, PeriodPresence.class, false);
	}

}
