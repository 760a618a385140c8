/*
 * Turns a calendar event kind into display text: its summary when that has content, otherwise a
 * single question mark. A null value is left to the inherited rendering.
 */
package org.lannorio.models.calendar.v3.event;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renderer for calendar event kind
 */
public final class CalendarEventKindRenderer
 extends
 ModelObjectRenderer<CalendarEventKind> {
  /**
   * @see Serializable
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor
   */
  public CalendarEventKindRenderer() {

  }

  /**
   * Constructor
   * 
   * @param context the context to attach to
   * @throws IllegalArgumentException if parameter is null
   */
  public CalendarEventKindRenderer(
   final IUIContext context)
   throws IllegalArgumentException {
    super(context, CalendarEventKind.class, false);

  }

  /**
   * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#toText(java.lang.Object)
   */
  @SuppressWarnings("boxing")
  @Override
  public String toText(
   final Object value) {
    // Null goes to the parent renderer before the cast, so the cast below only receives a non-null
    // value.
    if (value == null) {
      return super.toText(value);

    }
    // Any non-null value that is not a CalendarEventKind makes this cast throw ClassCastException.
    final CalendarEventKind decodedValue = (CalendarEventKind) value;
    final StringBuilder result = new StringBuilder();
    // A summary that is null or has no content, as judged by hasContent, yields "?" instead, so a
    // non-null kind never renders as empty text.
    if (StringUtilities.hasContent(decodedValue.getSummary())) {
      result.append(decodedValue.getSummary());
    } else {
      result.append('?');
    }
    return result.toString();
  }
}
