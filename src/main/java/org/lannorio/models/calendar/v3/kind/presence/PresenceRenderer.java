package org.lannorio.models.calendar.v3.kind.presence;

import org.lannorio.models.calendar.v3.element.AbstractCalendarElementRenderer;
import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Renderer for presences.
 */
public final class PresenceRenderer extends AbstractCalendarElementRenderer<Presence> {

  private static final long serialVersionUID = 1L;


  /** Creates a new, suspended renderer. */
  public PresenceRenderer() {
    // Nothing to do.
  }


  /**
   * Creates a new renderer.
   *
   * @param context The renderer context. Must not be null.
   *
   * @throws IllegalArgumentException if context is null.
   */
  public PresenceRenderer(final IUIContext context) throws IllegalArgumentException {
    super(context, Presence.class, false);
  }


  /**
   * Appends the availability to the base text, e.g. base text X with availability 50 gives "X
   * 50%". A null value falls back to the base text unchanged.
   */
  @Override
  public String toText(final Object value) {
    String result;

    if (value == null) {
      result = super.toText(value);
    }
    else {
      final Presence decodedValue = (Presence)value;

      final StringBuilder stringBuilder = new StringBuilder(super.toText(value));
      stringBuilder.append(' ');
      stringBuilder.append(decodedValue.getAvailability());
      stringBuilder.append('%');

      result = stringBuilder.toString();
    }

    return result;
  }

}
