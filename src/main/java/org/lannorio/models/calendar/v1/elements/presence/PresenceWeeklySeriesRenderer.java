/*
 * Builds the one-line text for a weekly presence series: the series start date, " - ", the end
 * date, then the availability followed by '%'. The date text comes from the "start" and "end"
 * local date value definitions, which initAttributes takes from the superclass's type definition.
 * completeClone passes those same definitions on to clones. toText dereferences them whenever a
 * date is present, so initAttributes has to run before such a series is rendered.
 */
package org.lannorio.models.calendar.v1.elements.presence;

import org.lannorio.app.context.IContext;
import org.lannorio.system.type.definition.attribute.value.definitions.LocalDateValueDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Simple renderer that displays the series start and end dates and the availability percentage.
 */
@Deprecated
public final class PresenceWeeklySeriesRenderer extends ModelObjectRenderer<PresenceWeeklySeries>
{
  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 1L;
  /**
   * Null until initAttributes or completeClone sets them; toText formats the end and start dates
   * through them.
   */
  private LocalDateValueDefinition<PresenceWeeklySeries> endAttributeDefinition;
  private LocalDateValueDefinition<PresenceWeeklySeries> startAttributeDefinition;

  /**
   * Creates a new instance of {@link PresenceWeeklySeriesRenderer}. Intended for deserialization.
   */
  public PresenceWeeklySeriesRenderer()
  {
    super();
  }

  /**
   * Creates a new instance of {@link PresenceWeeklySeriesRenderer}.
   * 
   * @param context
   *          the context for which to create a renderer
   * @throws IllegalArgumentException
   *           if context is <code>null</code>
   */
  public PresenceWeeklySeriesRenderer(IUIContext context) throws IllegalArgumentException
  {
    super(context, PresenceWeeklySeries.class, false);
  }

  /*
   * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#completeClone(java.lang.Object)
   */
  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException
  {
    // Superclass cloning is done first, then the two definition references are copied so the clone
    // formats dates the same way without looking them up again.
    super.completeClone(clone);

    ((PresenceWeeklySeriesRenderer) clone).endAttributeDefinition = endAttributeDefinition;

    ((PresenceWeeklySeriesRenderer) clone).startAttributeDefinition = startAttributeDefinition;
  }

  /*
   * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#initAttributes(org.lannorio.app.context.IContext)
   */
  @Override
  protected void initAttributes(IContext context)
  {
    super.initAttributes(context);

    // Lookup is by the attribute names "end" and "start"; a definition of another class makes the
    // cast throw ClassCastException.
    endAttributeDefinition = (LocalDateValueDefinition<PresenceWeeklySeries>) typeDefinition.getValueDefinition("end");

    startAttributeDefinition = (LocalDateValueDefinition<PresenceWeeklySeries>) typeDefinition
      .getValueDefinition("start");
  }

  /*
   * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#toText(java.lang.Object)
   */
  @Override
  public String toText(Object value)
  {
    // Null input is passed to the superclass's text for null instead of being formatted here.
    if (value == null)
    {
      return super.toText(value);
    }
    else
    {
      PresenceWeeklySeries decodedValue = (PresenceWeeklySeries) value;
      StringBuffer result = new StringBuffer();

      // Every absent value prints as '?', so a series with no start, an end and no availability
      // reads "? - <end> ?%".
      if (decodedValue.getStart() != null)
      {
        result.append(startAttributeDefinition.getValueAsString(decodedValue));
      }
      else
      {
        result.append('?');
      }

      result.append(" - ");

      if (decodedValue.getEnd() != null)
      {
        result.append(endAttributeDefinition.getValueAsString(decodedValue));
      }
      else
      {
        result.append('?');
      }

      // This single space separates the end date from the availability, with no word between them.
      result.append(' ');

      if (decodedValue.getAvailability() != null)
      {
        // The availability is narrowed by byteValue, so values from 0 to 100 appear as written.
        result.append(decodedValue.getAvailability().byteValue());
      }
      else
      {
        result.append('?');
      }

      result.append('%');

      return result.toString();
    }
  }
}
