package org.lannorio.models.calendar.v2.element;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Renderer that displays the calendar element start date, end date and kind.
 */
public final class PeriodCalendarElementRenderer extends AbstractCalendarElementRenderer<PeriodCalendarElement>
{
  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates a new instance of {@link PeriodCalendarElementRenderer}. Intended for deserialization.
   */
  public PeriodCalendarElementRenderer()
  {
    // Leaves the renderer uninitialized; its state is restored when it is deserialized.
    super();
  }

  /**
   * Creates a new instance of {@link PeriodCalendarElementRenderer}.
   *
   * @param context
   *          the context for which to create a renderer
   * @throws IllegalArgumentException
   *           if context is <code>null</code>
   */
  public PeriodCalendarElementRenderer(IUIContext context) throws IllegalArgumentException
  {
    // Initializes immediately with extra small icons. All text formatting is inherited from the
    // base renderer.
    super(context, PeriodCalendarElement.class, false);
  }
}
