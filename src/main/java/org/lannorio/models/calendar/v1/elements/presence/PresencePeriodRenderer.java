/*
 * Turns a presence period into one line of text: start, " - ", end, a space, the availability and
 * a percent sign. initAttributes reads the "start" and "end" date value definitions from the
 * superclass's type definition. toText formats both dates through them, and completeClone hands
 * the same two definitions to each clone. Both fields stay null until initAttributes has run, so
 * toText needs it first for any period that has a date.
 */
package org.lannorio.models.calendar.v1.elements.presence;

import org.lannorio.app.context.IContext;
import org.lannorio.system.type.definition.attribute.value.definitions.LocalDateValueDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Simple renderer that displays the start and end dates and the availability percentage.
 */
@Deprecated
public final class PresencePeriodRenderer extends ModelObjectRenderer<PresencePeriod>
{
  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 1L;
  /**
   * Set only by initAttributes or completeClone, and read by toText to format the end and start
   * dates.
   */
  private LocalDateValueDefinition<PresencePeriod> endAttributeDefinition;
  private LocalDateValueDefinition<PresencePeriod> startAttributeDefinition;

  /**
   * Creates a new instance of {@link PresencePeriodRenderer}. Intended for deserialization.
   */
  public PresencePeriodRenderer()
  {
    super();
  }

  /**
   * Creates a new instance of {@link PresencePeriodRenderer}.
   * 
   * @param context
   *          the context for which to create a renderer
   * @throws IllegalArgumentException
   *           if context is <code>null</code>
   */
  public PresencePeriodRenderer(IUIContext context) throws IllegalArgumentException
  {
    super(context, PresencePeriod.class, false);
  }

  /*
   * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#completeClone(java.lang.Object)
   */
  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException
  {
    // The superclass copy runs first; the clone then shares these definition objects rather than
    // copies of them.
    super.completeClone(clone);

    ((PresencePeriodRenderer) clone).endAttributeDefinition = endAttributeDefinition;

    ((PresencePeriodRenderer) clone).startAttributeDefinition = startAttributeDefinition;
  }

  /*
   * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#initAttributes(org.lannorio.app.context.IContext)
   */
  @Override
  protected void initAttributes(IContext context)
  {
    super.initAttributes(context);

    // The cast expects the type definition to hold "end" and "start" as local date value
    // definitions; any other definition class fails here with a ClassCastException.
    endAttributeDefinition = (LocalDateValueDefinition<PresencePeriod>) typeDefinition.getValueDefinition("end");

    startAttributeDefinition = (LocalDateValueDefinition<PresencePeriod>) typeDefinition.getValueDefinition("start");
  }

  /*
   * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#toText(java.lang.Object)
   */
  @Override
  public String toText(Object value)
  {
    // A null value gets whatever text the superclass produces for null.
    if (value == null)
    {
      return super.toText(value);
    }
    else
    {
      PresencePeriod decodedValue = (PresencePeriod) value;
      StringBuffer result = new StringBuffer();

      // Each missing part prints as '?', so a period with a start, no end and availability 80
      // reads "<start> - ? 80%".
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

      result.append(' ');

      if (decodedValue.getAvailability() != null)
      {
        // byteValue narrows the number to a byte, so availabilities from 0 to 100 print unchanged.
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
