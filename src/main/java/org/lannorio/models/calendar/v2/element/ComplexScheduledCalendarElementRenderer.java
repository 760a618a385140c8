package org.lannorio.models.calendar.v2.element;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Renderer that displays the calendar element start date, end date and kind.
 */
public final class ComplexScheduledCalendarElementRenderer
  extends AbstractCalendarElementRenderer<ComplexScheduledCalendarElement>
{
  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates a new instance of {@link ComplexScheduledCalendarElementRenderer}. Intended for deserialization.
   */
  public ComplexScheduledCalendarElementRenderer()
  {
    // Leaves the renderer uninitialized; the deserialization process restores its state.
    super();
  }

  /**
   * Creates a new instance of {@link ComplexScheduledCalendarElementRenderer}.
   *
   * @param context
   *          the context for which to create a renderer
   * @throws IllegalArgumentException
   *           if context is <code>null</code>
   */
  public ComplexScheduledCalendarElementRenderer(IUIContext context) throws IllegalArgumentException
  {
    // Renders with extra small icons and initializes at once, because suspendInit is false. Start,
    // end and kind are formatted by the base class.
    super(context, ComplexScheduledCalendarElement.class, false);
  }
}
