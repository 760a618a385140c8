/*
 * Renders yearly date-series calendar schedulers by binding the shared calendar scheduler renderer
 * base to that entity type. The no-argument constructor leaves setup to the base class.
 */
package org.lannorio.models.calendar.v2.scheduler;

import org.lannorio.ui.app.client.context.IUIContext;

public final class YearlyDateSeriesCalendarSchedulerRenderer extends AbstractCalendarSchedulerRenderer<YearlyDateSeriesCalendarScheduler> {

	private static final long serialVersionUID = 1L;

	public YearlyDateSeriesCalendarSchedulerRenderer() {
		super();
	}

	public YearlyDateSeriesCalendarSchedulerRenderer(final IUIContext context) throws IllegalArgumentException {
		super(context, YearlyDateSeriesCalendarScheduler.class, false);
	}

}
