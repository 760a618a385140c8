/*
 * Renders SingleDateCalendarScheduler values by binding the shared calendar scheduler renderer to
 * that entity class.
 */
package org.lannorio.models.calendar.v3.scheduler;

import org.lannorio.ui.app.client.context.IUIContext;

public final class SingleDateCalendarSchedulerRenderer
    extends AbstractCalendarSchedulerRenderer<SingleDateCalendarScheduler> {

  private static final long serialVersionUID = 1L;

  public SingleDateCalendarSchedulerRenderer() {

  }

  public SingleDateCalendarSchedulerRenderer(IUIContext context)
      throws IllegalArgumentException {
    super(context, SingleDateCalendarScheduler.class, false);
  }

}
