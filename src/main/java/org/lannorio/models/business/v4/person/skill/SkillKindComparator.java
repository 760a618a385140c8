/*
 * Orders skill kinds by their rendered text under the context's lexical collator, and treats kinds
 * with equal keys as equal without rendering them. The flavor argument is ignored.
 */
package org.lannorio.models.business.v4.person.skill;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.string.SerializableCollator;
import org.lannorio.value.key.KeyUtilities;

public final class SkillKindComparator
  extends AbstractComparatorWithContext<ISkillKind>
{
  private static final long serialVersionUID = 1L;

  public SkillKindComparator()
  {
  }

  public SkillKindComparator(IContext context) throws IllegalArgumentException
  {
    super(
      context,
      null);
  }

  @Override
  public int compare(
    ISkillKind value1,
    ISkillKind value2,
    String flavor)
  {
    int result;
    // Keys are compared first, so the same kind gives 0. Two distinct kinds that both render as
    // "Java" also give 0.
    if (KeyUtilities.areEqual(
      value1.getKey(),
      value2.getKey()))
    {
      result = 0;
    }
    else
    {
      SerializableCollator collator =
        context.getI18NContext().getCollator(CollatorType.Lexical);
      // A renderer is looked up for each value's concrete class, because the two kinds may be of
      // different types.
      IStatelessRenderer renderer1 =
        context.getUIContext().getRenderer(value1.getClass());
      IStatelessRenderer renderer2 =
        context.getUIContext().getRenderer(value2.getClass());
      result =
        collator.compare(
          renderer1.toText(value1),
          renderer2.toText(value2));
        
    }
    return result;
  }
  
}
