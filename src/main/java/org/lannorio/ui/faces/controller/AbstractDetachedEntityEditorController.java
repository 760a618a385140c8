/*
 * Entity editor that works on detached clones: setEntity keeps one clone as the working entity,
 * which it places into the model, and another as the original snapshot. It then fills each
 * component whose id matches an attribute name. getEntity hands out a further clone, and
 * getModifications compares the snapshot with the entity currently held by the model. reset goes
 * back to the snapshot, while resetToDefault loads a fresh default instance but keeps the
 * snapshot, so modifications stay measured against the original.
 */
package org.lannorio.ui.faces.controller;

import java.util.List;
import java.util.UUID;

import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.Model;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.entity.EntityUtilities;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.value.key.Key;

public abstract class AbstractDetachedEntityEditorController<E extends IEntity, A>
        extends AbstractEntityEditorController<E, A> {

    public static final String COMMAND_RESET = "reset";
    public static final String COMMAND_RESET_TO_DEFAULT = "resetToDefault";

    /**
     * Snapshot of the last entity given to setEntity, used by reset and getModifications.
     */
    protected E originalEntity;

    protected AbstractDetachedEntityEditorController(IController parentController,
            Class<E> entityType, boolean suspendInit) throws IllegalArgumentException {
        super(parentController, entityType, suspendInit);
    }

    protected AbstractDetachedEntityEditorController(IUIContext context,
            IViewFactory viewFactory, Class<E> entityType, IController owner,
            boolean suspendInit) throws IllegalArgumentException {

        super(context, viewFactory, entityType, owner, suspendInit);
    }

    public void reset() {
        this.setEntity(this.originalEntity);
    }

    /**
     * The new default instance takes over the original's key and is loaded with initView true, so
     * the equality shortcut in setEntity cannot skip it. The snapshot that setEntity replaced is
     * then restored.
     */
    public void resetToDefault() {

        E defaultEntity = this.context.getTypeContext().getTypeDefinition(this.entityType)
                .createInstance(true, false);

        if (this.originalEntity != null)
            defaultEntity.setKey(this.originalEntity.getKey());

        E original = this.originalEntity;

        this.setEntity(defaultEntity, true);

        this.originalEntity = original;
    }

    /**
     * Each editor owns a separate Model, which disposeModel disposes.
     */
    @Override
    protected final IModel createModel(IUIContext context) {
        return new Model(context);
    }

    @Override
    public final void disposeModel(IModel model) {
        model.dispose();
    }

    @Override
    protected void initAttributes(IUIContext context) {

        super.initAttributes(context);

        this.originalEntity = null;
    }

    @Override
    protected void refreshCommandStates(IUIContext context, IView view) {

        super.refreshCommandStates(context, view);

        // Both reset commands are enabled exactly when the editor is not view-only.
        this.setCommandState(AbstractDetachedEntityEditorController.COMMAND_RESET,
                !this.viewOnly);

        this.setCommandState(AbstractDetachedEntityEditorController.COMMAND_RESET_TO_DEFAULT,
                !this.viewOnly);
    }

    /**
     * Callers get a clone, so changing it does not affect the working entity; a clone failure
     * becomes a FatalException.
     */
    @Override
    public final E getEntity() {

        if (this.entity != null) {

            try {
                @SuppressWarnings("unchecked")
                E result = this.typeDefinition.createClone(this.entity);

                return result;

            } catch (CloneNotSupportedException exception) {
                throw new FatalException(exception);
            }

        } else
            return null;
    }

    /**
     * Returns null while the model has no content; otherwise it compares the snapshot with the
     * entity inside the model's EntityNode content.
     */
    public final List<IModelModification> getModifications() {

        if (this.model.hasContent())
            return EntityUtilities.getModifications(this.getContext(),
                    this.typeDefinition, null, this.originalEntity,
                    ((EntityNode<E>) this.model.getContent()).getEntity());

        else
            return null;
    }

    /**
     * Unless initView is set, an entity equal to the current snapshot is ignored and nothing
     * changes.
     */
    @Override
    protected void setEntity(E entity, boolean initView) {

        if (!initView && EntityUtilities.areEqual(this.context, this.originalEntity,
                entity, true, false))
            return;

        /* clone given entity */

        try {
            this.entity = this.typeDefinition.createClone(entity);

            // A working entity without a key gets a random UUID key of the entity's type.
            if (this.entity != null && !this.entity.hasKey())
                this.entity.setKey(new Key<>(this.typeDefinition.getType(),
                        UUID.randomUUID()));

            if (this.model != null)
                this.model.setContent(
                        ContentUtilities.toSingleEntityContent(this.context,
                                (Class<E>) this.typeDefinition.getType(), this.entity));

            this.originalEntity =
                    this.typeDefinition.createClone(entity);

        } catch (CloneNotSupportedException exception) {
            throw new UnsupportedOperationException(exception);
        }

        /* init view with given entity */

        IView view = this.getView();

        // Events are suspended while components are filled, so value-change handlers do not react
        // to the loading. Attributes without a component of the same id are skipped, and a null
        // entity clears and disables every matching component.
        this.suspendEvents();

        for (IAttributeDefinition<E, ?> attributeDefinition : this.typeDefinition
                .getAttributeDefinitions()) {

            String attributeName = attributeDefinition.getName();

            IUiComponent component = view.findSubComponent(attributeName);

            if (component != null) {

                if (this.entity == null) {

                    this.setComponentValue(attributeName, component, null);

                    component.setEnabled(false);

                } else {

                    this.setComponentValue(attributeName, component,
                            attributeDefinition.getValue(this.entity));

                    // Components of non-editable attributes are disabled.
                    component.setEnabled(attributeDefinition.isEditable());
                }
            }
        }

        this.resumeEvents();

        this.refreshState();
    }
}
