/*
 * Adapts the generic entity modification flow for Subproject destinations that hold project phases
 * and nested subprojects. It maps each reference type to the attribute it belongs in. On paste, it
 * appends the copy postfix so a pasted phase or subproject can be told apart from its source.
 * Matching is by exact class, so any other reference type, subclasses included, keeps the
 * inherited behaviour.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.modification.EntityModificationAssistant;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.value.Pair;

/**
 * Modification assistant class for {@link Subproject}
 * 
 */
public final class SubprojectModificationAssistant extends EntityModificationAssistant<Subproject>
{
  /**
   * Constructor
   * 
   * @param context
   * @throws IllegalArgumentException
   */
  public SubprojectModificationAssistant(IContext context) throws IllegalArgumentException
  {
    super(context, Subproject.class);
  }

  /**
   * 
   * @see org.lannorio.model.modification.EntityModificationAssistant#determineReferenceAttributeName(org.lannorio.model.IModel,
   *      org.lannorio.model.IEntity, java.lang.String, org.lannorio.model.IEntity)
   */
  @Override
  protected String determineReferenceAttributeName(IModel model, Subproject destination, String attributeName,
      IEntity reference)
  {
    // The inherited name stays the result unless the reference is exactly one of the two classes
    // below.
    String result = super.determineReferenceAttributeName(model, destination, attributeName, reference);
    if (ProjectPhase.class.equals(reference.getClass()))
    {
      result = "planPhases";
    }
    else if (Subproject.class.equals(reference.getClass()))
    {
      // A subproject pasted into another subproject goes into the subplans attribute, which is how
      // subprojects nest.
      result = "subplans";
    }
    return result;
  }

  /**
   * 
   * @see org.lannorio.model.modification.EntityModificationAssistant#determineConsistencyModifications(org.lannorio.model.IModel,
   *      org.lannorio.model.IEntity, java.lang.String, org.lannorio.model.IEntity,
   *      org.lannorio.model.modification.exceptions.UserModificationType)
   */
  @Override
  protected Pair<IEntity, List<IModelModification>> determineConsistencyModifications(IModel model,
      Subproject destination, String attributeName, IEntity reference, UserModificationType modificationType)
  {
    // No extra modifications are produced, and the pair's list is null.
    List<IModelModification> modifications = null;

    if (ProjectPhase.class.equals(reference.getClass()))
    {
      // A pasted phase is relabelled through its summary and a pasted subproject, below, through
      // its name; non-paste modifications change nothing.
      if (modificationType == UserModificationType.Paste)
      {
        ((ProjectPhase) reference).setSummary(((ProjectPhase) reference).getSummary() + getCopyPostfix());
      }
    }
    else
    {
      if (Subproject.class.equals(reference.getClass()))
      {
        if (modificationType == UserModificationType.Paste)
        {
          ((Subproject) reference).setName(((Subproject) reference).getName() + getCopyPostfix());
        }
      }
    }

    return new Pair<IEntity, List<IModelModification>>(reference, modifications);
  }

}
