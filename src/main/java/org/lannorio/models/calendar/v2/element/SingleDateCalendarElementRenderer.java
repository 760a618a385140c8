package org.lannorio.models.calendar.v2.element;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Renderer that displays the calendar element start date, end date and kind.
 */
public final class SingleDateCalendarElementRenderer extends AbstractCalendarElementRenderer<SingleDateCalendarElement>
{
  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates a new instance of {@link SingleDateCalendarElementRenderer}. Intended for deserialization.
   */
  public SingleDateCalendarElementRenderer()
  {
    // Leaves the renderer uninitialized; its state is restored by deserialization.
    super();
  }

  /**
   * Creates a new instance of {@link SingleDateCalendarElementRenderer}.
   *
   * @param context
   *          the context for which to create a renderer
   * @throws IllegalArgumentException
   *           if context is <code>null</code>
   */
  public SingleDateCalendarElementRenderer(IUIContext context) throws IllegalArgumentException
  {
    // Initializes at once with extra small icons. toText comes unchanged from the base renderer.
    super(context, SingleDateCalendarElement.class, false);
  }
}
