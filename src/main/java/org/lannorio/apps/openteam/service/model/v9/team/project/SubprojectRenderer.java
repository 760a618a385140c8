/*
 * Renders a Subproject as text of the form abbreviation, dash, name. Its description gives the
 * remaining subplan effort in whole hours and is drawn in a lightened description color.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import java.awt.Color;

import org.lannorio.color.ColorUtilities;
import org.lannorio.models.business.v4.planning.PlanningUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renderer class for {@link Subproject}
 * 
 */
public final class SubprojectRenderer extends ModelObjectRenderer<Subproject>
{
  private static final long serialVersionUID = 1L;

  /**
   * Constructor for serialization
   */
  public SubprojectRenderer()
  {
  }

  /**
   * Constructor
   * 
   * @param context
   * @throws IllegalArgumentException
   */
  public SubprojectRenderer(IUIContext context) throws IllegalArgumentException
  {
    super(context, Subproject.class, false);
  }

  /**
   * @see ModelObjectRenderer#createDefaultDescriptionColor()
   */
  @Override
  protected Color createDefaultDescriptionColor()
  {
    // The inherited default color is passed through ColorUtilities.lightColor rather than
    // replaced.
    return ColorUtilities.lightColor(super.createDefaultDescriptionColor(), 0x7F);
  }

  /**
   * @see ModelObjectRenderer#toDescription(java.lang.Object)
   */
  @Override
  public String toDescription(Object value)
  {
    if (value == null)
    {
      return super.toText(value);
    }
    // else:

    Subproject decodedValue = (Subproject) value;
    StringBuffer result = new StringBuffer();

    // The summed remaining effort is rounded up before it is cast to int. So 3.2 becomes 4 and
    // prints as 4h, while 0.0 gives an empty description.
    int remainingEffort = (int) Math.ceil(PlanningUtilities.sumRemainingSubplanEfforts(decodedValue));
    if (remainingEffort != 0)
    {
      result.append(remainingEffort);
      result.append("h");
    }
    return result.toString();
  }

  /**
   * @see ModelObjectRenderer#toText(java.lang.Object)
   */
  @Override
  public String toText(Object value)
  {
    if (value == null)
    {
      return super.toText(value);
    }
    // else:

    Subproject decodedValue = (Subproject) value;
    StringBuffer result = new StringBuffer();
    // Both parts are optional. With abbreviation ABC and name Design the text is ABC - Design.
    // Without an abbreviation it is just Design, and without a name it ends in a question mark, as
    // in ABC - ?.
    if (StringUtilities.hasContent(decodedValue.getAbbreviation()))
    {
      result.append(decodedValue.getAbbreviation());
      result.append(" - ");
    }
    if (StringUtilities.hasContent(decodedValue.getName()))
    {
      result.append(decodedValue.getName());
    }
    else
    {
      result.append('?');
    }
    return result.toString();
  }
}
