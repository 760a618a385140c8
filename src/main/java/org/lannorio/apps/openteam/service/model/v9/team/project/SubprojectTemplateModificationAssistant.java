/*
 * Adapts the generic entity modification flow for SubprojectTemplate destinations that hold phase
 * templates and nested subproject templates. determineReferenceAttributeName maps each reference
 * class to its collection attribute. determineConsistencyModifications appends the copy postfix to
 * a pasted reference's summary or name. Both match by exact class, so any other reference type
 * keeps the inherited attribute name and is returned unchanged.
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
 * Modification assistant class for {@link SubprojectTemplate}
 * 
 */
public final class SubprojectTemplateModificationAssistant extends EntityModificationAssistant<SubprojectTemplate>
{
  /**
   * Constructor
   * 
   * @param context
   * @throws IllegalArgumentException
   */
  public SubprojectTemplateModificationAssistant(IContext context) throws IllegalArgumentException
  {
    super(context, SubprojectTemplate.class);
  }

  /**
   * @see org.lannorio.model.modification.EntityModificationAssistant#determineConsistencyModifications(org.lannorio.model.IModel,
   *      org.lannorio.model.IEntity, java.lang.String, org.lannorio.model.IEntity,
   *      org.lannorio.model.modification.exceptions.UserModificationType)
   */
  @Override
  protected Pair<IEntity, List<IModelModification>> determineConsistencyModifications(IModel model,
      SubprojectTemplate destination, String attributeName, IEntity reference,
      UserModificationType modificationType)
  {
    // The returned pair carries null in place of additional modifications.
    List<IModelModification> modifications = null;

    if (ProjectPhaseTemplate.class.equals(reference.getClass()))
    {
      // Only Paste alters the reference, and a phase template is relabelled through its summary.
      if (modificationType == UserModificationType.Paste)
      {
        ((ProjectPhaseTemplate) reference)
            .setSummary(((ProjectPhaseTemplate) reference).getSummary() + getCopyPostfix());
      }
    }
    else
    {
      if (SubprojectTemplate.class.equals(reference.getClass()))
      {
        // A subproject template takes the postfix on its name instead.
        if (modificationType == UserModificationType.Paste)
        {
          ((SubprojectTemplate) reference)
              .setName(((SubprojectTemplate) reference).getName() + getCopyPostfix());
        }
      }
    }

    // The same reference object is handed back, possibly relabelled.
    return new Pair<IEntity, List<IModelModification>>(reference, modifications);
  }

  /**
   * @see org.lannorio.model.modification.EntityModificationAssistant#determineReferenceAttributeName(org.lannorio.model.IModel,
   *      org.lannorio.model.IEntity, java.lang.String, org.lannorio.model.IEntity)
   */
  @Override
  protected String determineReferenceAttributeName(IModel model, SubprojectTemplate destination,
      String attributeName, IEntity reference)
  {
    // Reference classes that are not matched below keep the inherited name.
    String result = super.determineReferenceAttributeName(model, destination, attributeName, reference);
    if (ProjectPhaseTemplate.class.equals(reference.getClass()))
    {
      result = "projectPhaseTemplates";
    }
    else if (SubprojectTemplate.class.equals(reference.getClass()))
    {
      // These are the same attribute names the project template assistant uses for these classes,
      // and this mapping lets a subproject template hold further subproject templates.
      result = "subprojectTemplates";
    }
    return result;
  }
}
