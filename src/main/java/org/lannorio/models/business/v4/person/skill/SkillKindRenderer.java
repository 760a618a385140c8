/*
 * Renders a SkillKind as text made of its name alone.
 */
package org.lannorio.models.business.v4.person.skill;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class SkillKindRenderer
  extends ModelObjectRenderer<SkillKind>
{

  private static final long serialVersionUID = 1L;

  public SkillKindRenderer()
  {
    super();
  }

  public SkillKindRenderer(IUIContext context) throws IllegalArgumentException
  {
    super(
      context,
      SkillKind.class,
      false);
  }

  /*
   * @see org.lannorio.interaction.renderer.IStatelessRenderer#toText(java.lang.
   * Object)
   */
  @Override
  public String toText(Object value)
  {
    String result;
    // A null value is left to the base renderer.
    if (value == null)
    {
      result = super.toText(
        value);
    }
    else
    {
      StringBuffer encodedValue = new StringBuffer();
      SkillKind skillKind = (SkillKind)value;
      // When the name has no content, "?" is shown so the kind still has visible text.
      if (StringUtilities.hasContent(skillKind.getName()))
      {
        encodedValue.append(skillKind.getName());
      }
      else
      {
        encodedValue.append('?');
      }

      result = encodedValue.toString();
    }
    return result;
  }
}
