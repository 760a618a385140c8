/*
 * Renders WeeklyDateSeriesCalendarScheduler values by binding the shared calendar scheduler
 * renderer to that entity class.
 */
package org.lannorio.models.calendar.v3.scheduler;

import org.lannorio.ui.app.client.context.IUIContext;

public final class WeeklyDateSeriesCalendarSchedulerRenderer
    extends AbstractCalendarSchedulerRenderer<WeeklyDateSeriesCalendarScheduler> {

  private static final long serialVersionUID = 1L;

  public WeeklyDateSeriesCalendarSchedulerRenderer() {

  }

  public WeeklyDateSeriesCalendarSchedulerRenderer(IUIContext context)
      throws IllegalArgumentException {
    super(context, WeeklyDateSeriesCalendarScheduler.class, false);
  }

}
