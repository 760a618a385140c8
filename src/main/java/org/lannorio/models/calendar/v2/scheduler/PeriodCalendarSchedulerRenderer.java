package org.lannorio.models.calendar.v2.scheduler;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * {@link PeriodCalendarScheduler} renderer.
 * 
 */
public final class PeriodCalendarSchedulerRenderer
		extends AbstractCalendarSchedulerRenderer<PeriodCalendarScheduler> {

	/**
	 * Serialisation identifier.
	 */
	private static final long serialVersionUID = 1L;



	/**
	 * Default constructor.
	 */
	public PeriodCalendarSchedulerRenderer() {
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
	public PeriodCalendarSchedulerRenderer(final IUIContext context)
			throws IllegalArgumentException {
		// Fixes the handled type to PeriodCalendarScheduler and passes false, so initialisation is
		// not suspended. A null context is rejected.
		super(context, PeriodCalendarScheduler.class, false);
	}

}
