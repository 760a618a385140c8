/*
 * Renders single-date calendar schedulers by binding the shared calendar scheduler renderer base
 * to that entity type. The no-argument constructor leaves all setup to the base class.
 */
package org.lannorio.models.calendar.v2.scheduler;

import org.lannorio.ui.app.client.context.IUIContext;

public final class SingleDateCalendarSchedulerRenderer extends AbstractCalendarSchedulerRenderer<SingleDateCalendarScheduler> {

	private static final long serialVersionUID = 1L;

	public SingleDateCalendarSchedulerRenderer() {
		super();
	}

	public SingleDateCalendarSchedulerRenderer(final IUIContext context) throws IllegalArgumentException {
		super(context, SingleDateCalendarScheduler.class, false);
	}

}
