package org.lannorio.models.calendar.v3.scheduler;

import org.lannorio.date.converter.encoder.LocalDateEncoder;
import org.lannorio.image.icon.IconSize;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renderer for calendar schedulers.
 *
 * @param <S> The type of calendar schedulers to render.
 */
public abstract class AbstractCalendarSchedulerRenderer<S extends ICalendarScheduler> extends ModelObjectRenderer<S> {

  private static final long serialVersionUID = 1L;

  /** Creates a new, suspended renderer. */
  protected AbstractCalendarSchedulerRenderer() {
    // Nothing to do.
  }


  /**
   * Creates a new renderer.
   *
   * @param context                The renderer context. Must not be null.
   * @param calendarSchedulerClass The class of calendar schedulers supported by the renderer. Must not be null.
   *
   * @throws IllegalArgumentException if context and/or calendarSchedulerClass are null.
   */
  protected AbstractCalendarSchedulerRenderer(final IUIContext context, final Class<S> calendarSchedulerClass)
                                                                                                 throws IllegalArgumentException {
    // Defaults to extra-small icons and a renderer that is not suspended.
    super(context, calendarSchedulerClass, IconSize.ExtraSmall, false);
  }


  /**
   * Creates a new renderer.
   *
   * @param context                The renderer context. Must not be null.
   * @param calendarSchedulerClass The class of calendar schedulers supported by the renderer. Must not be null.
   * @param suspendInit            True, if this renderer should be initialized in suspended state.
   *
   * @throws IllegalArgumentException if context and/or calendarSchedulerClass are null.
   */
  protected AbstractCalendarSchedulerRenderer(final IUIContext context,
                                              final Class<S>   calendarSchedulerClass,
                                              final boolean    suspendInit)
                                                                throws IllegalArgumentException {
    // Keeps the extra-small icons and lets the caller choose whether to start suspended.
    super(context, calendarSchedulerClass, IconSize.ExtraSmall, suspendInit);
  }


  /**
   * Creates a new renderer.
   *
   * @param context                The renderer context. Must not be null.
   * @param calendarSchedulerClass The class of calendar schedulers supported by the renderer. Must not be null.
   * @param iconSize               The type of icon to be used.
   * @param suspendInit            True, if this renderer should be initialized in suspended state.
   *
   * @throws IllegalArgumentException if context and/or calendarSchedulerClass are null.
   */
  protected AbstractCalendarSchedulerRenderer(final IUIContext context,
                                              final Class<S>   calendarSchedulerClass,
                                              final IconSize   iconSize,
                                              final boolean    suspendInit)
                                                             throws IllegalArgumentException {
    super(context, calendarSchedulerClass, iconSize, suspendInit);
  }


  /**
   * Renders "start - end" with the local date encoder. A missing bound becomes "?", e.g. "<start>
   * - ?" when only the end is missing. A null value goes to the base text.
   */
  @Override
  public String toText(final Object value) {
    String result;

    if (value == null) {
      result = super.toText(value);
    }
    else {
      // Unchecked cast. The value is expected to be of the scheduler type this renderer was
      // created for.
      final S decodedValue = (S)value;

      final StringBuilder stringBuilder = new StringBuilder();

      // Each bound is checked on its own, so one missing date never hides the other.
      if (decodedValue.getStart() != null) {
        stringBuilder.append(LocalDateEncoder.INSTANCE.encode(decodedValue.getStart()));
      }
      else {
        stringBuilder.append('?');
      }

      stringBuilder.append(" - ");

      if (decodedValue.getEnd() != null) {
        stringBuilder.append(LocalDateEncoder.INSTANCE.encode(decodedValue.getEnd()));
      }
      else {
        stringBuilder.append('?');
      }

      result = stringBuilder.toString();
    }

    return result;
  }

}
