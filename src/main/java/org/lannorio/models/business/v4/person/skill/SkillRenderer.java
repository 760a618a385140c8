/*
 * Renders a skill as its kind's text, a space, its level and a percent sign, and uses "?" for a
 * missing kind or level.
 */
package org.lannorio.models.business.v4.person.skill;

import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class SkillRenderer
  extends ModelObjectRenderer<Skill>
{

  private static final long serialVersionUID = 1L;

  public SkillRenderer()
  {
    super();
  }

  public SkillRenderer(IUIContext context) throws IllegalArgumentException
  {
    super(
      context,
      Skill.class,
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
      Skill skill = (Skill)value;
      ISkillKind skillKind = skill.getKind();
      if (skillKind != null)
      {
        // The UI context's renderer for the kind's concrete class decides the kind's text.
        IStatelessRenderer skillKindRenderer =
          context.getUIContext().getRenderer(skillKind.getClass());
        encodedValue.append(skillKindRenderer.toText(skillKind));
      }
      else
      {
        encodedValue.append('?');
      }
      
      // For example, a kind rendered as "Java" with level 80 gives "Java 80%", and a skill with no
      // kind and no level gives "? ?%".
      encodedValue.append(' ');
      
      if (skill.getLevel() != null)
      {
        // byteValue sends the level to the numeric append, so it prints as digits.
        encodedValue.append(skill.getLevel().byteValue());
      }
      else
      {
        encodedValue.append('?');
      }
      encodedValue.append('%');
      
      result = encodedValue.toString();
    }
    return result;
  }
}
