/*
 * Renders a production task as a summary line plus a description of its remaining effort, rounded
 * up and suffixed with "h". The description is drawn in a color derived from the default color.
 */
package org.lannorio.models.business.v5.product;

import java.awt.Color;

import org.lannorio.color.ColorUtilities;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

//
// Class definition
//

public final class ProductionTaskRenderer extends ModelObjectRenderer<ProductionTask>
{
  //
  // Constants
  //

  private static final long serialVersionUID = 1L;

  //
  // Constructors
  //

  public ProductionTaskRenderer()
  {
    super();
  }

  public ProductionTaskRenderer(IUIContext context) throws IllegalArgumentException
  {
    super(context,
          ProductionTask.class,
          /* useLocale */ false);
  }

  //
  // Methods
  //

  @Override
  protected Color adjustDescriptionColor(Object value,
                                         Color defaultColor)
  {
    // The color ignores the value: it is always derived from the default color with the same fixed
    // argument.
    return ColorUtilities.lightColor(defaultColor, 0x7f);
  }

  @Override
  public String toDescription(Object value)
  {
    if(value == null) return super.toText(value);

    ProductionTask _value  = (ProductionTask)value;
    StringBuilder  result  = new StringBuilder();
    // Efforts are rounded up, so a remaining sum of 7.2 is shown as "8h".
    int            efforts = (int)Math.ceil(PlanningUtilities.sumRemainingTaskEfforts(_value));

    // Zero efforts produce no text at all; this includes sums that round up to zero, such as -0.5,
    // whose ceiling casts to 0.
    if(efforts != 0)
    {
      result.append(efforts);
      result.append("h");
    }

    return result.toString();
  }

  @Override
  public String toText(Object value)
  {
    if(value == null) return(super.toText(value));

    ProductionTask _value = (ProductionTask)value;
    StringBuilder result = new StringBuilder();

    String summary = _value.getSummary();
    // A blank summary falls back to the task type's summary, and with neither the text is "?".
    if(!StringUtilities.hasContent(summary)) summary = (_value.getTaskType() == null) ? null
                                                     : _value.getTaskType().getSummary();
    if(StringUtilities.hasContent(summary)) result.append(summary);
    else                                    result.append('?');

    return(result.toString());
  }
}
// end of class

//
// End-of-file
//
