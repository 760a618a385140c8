package org.lannorio.model.modification.modifications;

import org.lannorio.model.IEntity;
import org.lannorio.model.modification.ModelModificationType;
import org.lannorio.value.key.IKey;

/**
 * Represents the deletion of an entity reference from a collection or single value.
 */
public final class RemoveReferenceModelModification extends AbstractReferenceModelModification {

    private static final long serialVersionUID = 1L;

    /**
     * <p>
     * Creates an empty instance of type {@link RemoveReferenceModelModification}.
     * </p>
     * <p>
     * This constructor is required by de-serialization.
     * </p>
     */
    public RemoveReferenceModelModification() {
        // nothing to do
    }

    /**
     * <p>
     * Creates an instance of type {@link RemoveReferenceModelModification}.
     * </p>
     * 
     * @param entityKey The key of the entity targeted by the model modification.
     * @param attributeName The name of the (multi-)reference attribute that is to be manipulated.
     * @param index The index of the entity to delete or insert. May be -1 if this modification refers to a single value
     *            entity property.
     * @param reference The entity reference to remove.
     */
    public RemoveReferenceModelModification(final IKey entityKey, final String attributeName, final int index,
            final IEntity reference) {

        // An index of -1 targets a single-value reference attribute. The reference names the entry
        // being removed.
        super(ModelModificationType.RemoveReference, entityKey, attributeName, index, reference);
    }

    /** {@inheritDoc} */
    @Override
    public InsertReferenceModelModification invert() {
        // The inverse reinserts the same reference at the same index. This restores the entry's
        // position when the collection is otherwise unchanged.
        return new InsertReferenceModelModification(entityKey, attributeName, index, reference);
    }
}
