package org.lannorio.ui.model.modification;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.modification.EntityModificationAssistant;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.interaction.editor.IDialogBasedEditor;
import org.lannorio.value.Pair;

/**
 * The {@code UiEntityModificationAssistant} is a modification assistant for entities
 * in an UI environment.
 *
 * @param   <E>
 *          The generic type of objects which can be processed by this
 *          modification assistant.
 */
public class UiEntityModificationAssistant<E extends IEntity>
    extends EntityModificationAssistant<E> {

  /** Constructs a new UI entity modification assistant. */
  public UiEntityModificationAssistant(IContext context, Class<E> type)
      throws IllegalArgumentException {
    super(context, type);
  }

  /** {@inheritDoc} */
  @Override
  public <D extends IEntity> Pair<E, List<IModelModification>> determineConsistencyModifications(
      IModel model, D destination, IRelationDefinition<?, ?, ?> attributeDefinition,
      E reference, UserModificationType modificationType) {

    // The base assistant computes the result first. For every modification type other than Paste,
    // that result is returned unchanged.
    Pair<E, List<IModelModification>> result = super.determineConsistencyModifications(
        model, destination, attributeDefinition, reference, modificationType);

    // On paste, the editor for the reference type determines the actual values for the result.
    if (modificationType == UserModificationType.Paste) {
      // On paste the context must be an IUIContext, otherwise the cast throws. The editor is
      // chosen by the runtime class of reference, not by E, and a null reference throws here.
      IDialogBasedEditor<E, Void, Pair<E, List<IModelModification>>> editor = ((IUIContext) context)
          .getUIContext().getEditor(reference.getClass());

      // Only the primary entity goes to the editor. The editor's returned pair, including its
      // modification list, replaces the base result entirely.
      result = editor.edit((IUIContext) context, result.getPrimary());
    }

    return result;
  }
}
