/*
 * Renders PeriodCalendarScheduler values by binding the shared calendar scheduler renderer to that
 * entity class.
 */
package org.lannorio.models.calendar.v3.scheduler;

import org.lannorio.ui.app.client.context.IUIContext;

public final class PeriodCalendarSchedulerRenderer
    extends AbstractCalendarSchedulerRenderer<PeriodCalendarScheduler> {

  private static final long serialVersionUID = 1L;

  public PeriodCalendarSchedulerRenderer() {

  }

  public PeriodCalendarSchedulerRenderer(IUIContext context)
      throws IllegalArgumentException {
    super(context, PeriodCalendarScheduler.class, false);
  }

}
