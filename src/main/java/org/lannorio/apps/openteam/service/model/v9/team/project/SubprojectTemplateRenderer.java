/*
 * Renders a SubprojectTemplate as its name, or as a question mark when the name has no content,
 * and leaves null values to the inherited text.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renderer class for {@link SubprojectTemplate}
 * 
 */
public final class SubprojectTemplateRenderer extends ModelObjectRenderer<SubprojectTemplate>
{
  private static final long serialVersionUID = 1L;

  /**
   * Constructor for serialization
   */
  public SubprojectTemplateRenderer()
  {
  }

  /**
   * Constructor
   * 
   * @param context
   * @throws IllegalArgumentException
   */
  public SubprojectTemplateRenderer(IUIContext context) throws IllegalArgumentException
  {
    super(context, SubprojectTemplate.class, false);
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

    SubprojectTemplate decodedValue = (SubprojectTemplate) value;
    StringBuffer result = new StringBuffer();
    if (StringUtilities.hasContent(decodedValue.getName()))
    {
      result.append(decodedValue.getName());
    }
    else
    {
      // The placeholder keeps a nameless template visible instead of blank.
      result.append('?');
    }
    return result.toString();
  }
}
