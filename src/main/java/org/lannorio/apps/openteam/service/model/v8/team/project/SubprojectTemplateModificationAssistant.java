/*
 * Adjusts entities that are added to a SubprojectTemplate through the modification framework. When
 * a ProjectPhaseTemplate or a SubprojectTemplate is pasted in, the copy postfix is appended to its
 * summary or its name. The second method maps each of these two types to the collection attribute
 * that receives it. Both methods match on the exact runtime class, so subclasses of these types
 * get the inherited attribute name and no renaming.
 */
package org.lannorio.apps.openteam.service.model.v8.team.project;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.modification.AbstractEntityModificationAssistant;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.value.Pair;

public final class SubprojectTemplateModificationAssistant extends AbstractEntityModificationAssistant<SubprojectTemplate> {

    public SubprojectTemplateModificationAssistant(IContext context)
                    throws IllegalArgumentException {
        super(context, SubprojectTemplate.class);
    }

    @Override
    protected Pair<IEntity, List<IModelModification>> determineConsistencyModifications(IModel model,
                                                                                        SubprojectTemplate destination,
                                                                                        String attributeName,
                                                                                        IEntity reference,
                                                                                        UserModificationType modificationType) {

        // Stays null, because this override only edits the reference in place and never supplies
        // extra modifications.
        List<IModelModification> modifications = null;

        // reference must not be null, because getClass is called on it without a guard.
        if (ProjectPhaseTemplate.class.equals(reference.getClass())) {
            if (modificationType == UserModificationType.Paste) {
                ((ProjectPhaseTemplate) reference).setSummary(((ProjectPhaseTemplate) reference).getSummary() + getCopyPostfix());
            }
        }
        else if (SubprojectTemplate.class.equals(reference.getClass())) {
            // Pasting a subproject template named "Design" renames it to "Design" followed by
            // getCopyPostfix(); any other modification type keeps the name.
            if (modificationType == UserModificationType.Paste) {
                ((SubprojectTemplate) reference).setName(((SubprojectTemplate) reference).getName() + getCopyPostfix());
            }
        }

        return new Pair<IEntity, List<IModelModification>>(reference,
                                                           modifications);
    }

    @Override
    protected String determineReferenceAttributeName(IModel model,
                                                     SubprojectTemplate destination,
                                                     String attributeName,
                                                     IEntity reference) {

        String result = super.determineReferenceAttributeName(model,
                                                              destination,
                                                              attributeName,
                                                              reference);

        // Replaces the superclass choice for the two known child types; for any other reference
        // the inherited attribute name is returned unchanged.
        if (ProjectPhaseTemplate.class.equals(reference.getClass())) {
            result = "projectPhaseTemplates"; //$NON-NLS-1$
        }
        else if (SubprojectTemplate.class.equals(reference.getClass())) {
            result = "subprojectTemplates"; //$NON-NLS-1$
        }

        return result;
    }

}
