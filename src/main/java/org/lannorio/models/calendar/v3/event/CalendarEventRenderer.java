/*
 * Renders a calendar event as the inherited element text, followed by its kind's text and then its
 * summary, each added only when present and preceded by a space. The kind text comes from the
 * renderer that the UI context registers for CalendarEventKind. initAttributes stores that
 * renderer in kindRenderer and completeClone hands it to clones, and toText needs it to be set
 * before it renders an event that has a kind.
 */
package org.lannorio.models.calendar.v3.event;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.calendar.v3.element.AbstractCalendarElementRenderer;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Renderer for calendar events
 */
public final class CalendarEventRenderer
 extends
 AbstractCalendarElementRenderer<CalendarEvent> {
  /**
   * @see Serializable
   */
  private static final long serialVersionUID = 1L;

  /**
   * Renderer for kind of the rendered event
   */
  protected IStatelessRenderer kindRenderer;

  /**
   * Constructor
   */
  public CalendarEventRenderer() {

  }

  /**
   * Constructor
   * 
   * @param context the context to attach to
   * @throws IllegalArgumentException if parameter is null
   */
  public CalendarEventRenderer(
   final IUIContext context)
   throws IllegalArgumentException {
    super(context, CalendarEvent.class, false);

  }

  /**
   * @see org.lannorio.system.clone.ICloneable#completeClone(java.lang.Object)
   */
  @Override
  protected void completeClone(
   final Object clonedInstance) throws CloneNotSupportedException {
    // The clone receives the same kindRenderer reference, so it can render kinds without running
    // initAttributes again.
    super.completeClone(clonedInstance);
    ((CalendarEventRenderer) clonedInstance).kindRenderer = this.kindRenderer;

  }

  /**
   * @see org.lannorio.interaction.renderer.core.AbstractRenderer#initAttributes(org.lannorio.app.context.IContext)
   */
  @Override
  protected void initAttributes(
   final IContext ctx) {
    super.initAttributes(ctx);
    // The kind renderer is looked up once here and reused by every later toText call.
    this.kindRenderer =
     ctx.getUIContext().getRenderer(CalendarEventKind.class);

  }

  /**
   * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#toText(java.lang.Object)
   */
  @SuppressWarnings("boxing")
  @Override
  public String toText(
   final Object value) {
    if (value == null) {
      return super.toText(value);

    }
    final CalendarEvent decodedValue = (CalendarEvent) value;
    // For a non-null event the text always starts with the parent's rendering of the element.
    final StringBuilder result = new StringBuilder(super.toText(value));
    // For example, a kind whose text is "Meeting" and a summary "Weekly sync" give "<element text>
    // Meeting Weekly sync". Without a kind, the result is "<element text> Weekly sync".
    if (decodedValue.getKind() != null) {
      result.append(' ');
      result.append(this.kindRenderer.toText(decodedValue.getKind()));
    }
    if (StringUtilities.hasContent(decodedValue.getSummary())) {
      result.append(' ');
      result.append(decodedValue.getSummary());

    }
    return result.toString();
  }
}
