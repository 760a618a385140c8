package org.lannorio.models.calendar.v3.scheduler;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Renderer for {@link MonthlyDateSeriesCalendarScheduler}.
 */
public final class MonthlyDateSeriesCalendarSchedulerRenderer extends AbstractCalendarSchedulerRenderer<MonthlyDateSeriesCalendarScheduler> {

  private static final long serialVersionUID = 1L;

  /** Creates a new, suspended renderer. */
  public MonthlyDateSeriesCalendarSchedulerRenderer() {
    // Nothing to do.
  }


  /**
   * Creates a new renderer. The renderer is not suspended.
   *
   * @param context The renderer context. Must not be null.
   *
   * @throws IllegalArgumentException if context is null.
   */
  public MonthlyDateSeriesCalendarSchedulerRenderer(final IUIContext context) throws IllegalArgumentException {
    // Text comes from the base renderer as "start - end". Day and gap are not shown.
    super(context, MonthlyDateSeriesCalendarScheduler.class, false);
  }

}
