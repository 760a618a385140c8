package org.lannorio.models.calendar.v2.scheduler;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * {@link MonthlyDateSeriesCalendarScheduler} renderer.
 * 
 */
public final class MonthlyDateSeriesCalendarSchedulerRenderer
		extends AbstractCalendarSchedulerRenderer<MonthlyDateSeriesCalendarScheduler> {

	/**
	 * Serialisation identifier.
	 */
	private static final long serialVersionUID = 1L;



	/**
	 * Default constructor.
	 */
	public MonthlyDateSeriesCalendarSchedulerRenderer() {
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
	public MonthlyDateSeriesCalendarSchedulerRenderer(final IUIContext context)
			throws IllegalArgumentException {
		// Fixes the handled type to MonthlyDateSeriesCalendarScheduler and passes false, so
		// initialisation is not suspended. A null context is rejected.
		super(context, MonthlyDateSeriesCalendarScheduler.class, false);
	}

}
