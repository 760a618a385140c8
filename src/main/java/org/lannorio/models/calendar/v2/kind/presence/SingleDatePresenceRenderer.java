package org.lannorio.models.calendar.v2.kind.presence;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * {@link SingleDatePresence} renderer.
 * 
 */
public final class SingleDatePresenceRenderer extends AbstractPresenceRenderer<SingleDatePresence> {

	/**
	 * Serialisation identifier.
	 */
	private static final long serialVersionUID = 1L;



	/**
	 * Default constructor.
	 */
	public SingleDatePresenceRenderer() {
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
	public SingleDatePresenceRenderer(final IUIContext context) throws IllegalArgumentException {
		// Fixes the handled type to SingleDatePresence and passes false, so initialisation is not
		// suspended. A null context is rejected.
		super(context, SingleDatePresence.class, false);
	}

}
