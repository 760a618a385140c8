package org.lannorio.model.modification.modifications;

import org.lannorio.model.IEntity;
import org.lannorio.model.modification.ModelModificationType;
import org.lannorio.value.key.IKey;

/**
 * Represents the insertion of an entity reference to a collection or single value.
 */
public final class InsertReferenceModelModification extends AbstractReferenceModelModification {

    private static final long serialVersionUID = 1L;

    /**
     * <p>
     * Creates an empty instance of type {@link InsertReferenceModelModification}.
     * </p>
     * <p>
     * This constructor is required by de-serialization.
     * </p>
     */
    public InsertReferenceModelModification() {
        // nothing to do
    }

    /**
     * <p>
     * Creates an instance of type {@link InsertReferenceModelModification}.
     * </p>
     * 
     * @param entityKey The key of the entity targeted by the model modification.
     * @param attributeName The name of the (multi-)reference attribute that is to be manipulated.
     * @param index The index of the entity to delete or insert. May be -1 if this modification refers to a single value
     *            entity property.
     * @param reference The new entity reference.
     */
    public InsertReferenceModelModification(final IKey entityKey, final String attributeName, final int index,
            final IEntity reference) {

        // An index of -1 targets a single-value reference attribute instead of a collection slot.
        super(ModelModificationType.InsertReference, entityKey, attributeName, index, reference);
    }

    /** {@inheritDoc} */
    @Override
    public RemoveReferenceModelModification invert() {
        // The inverse keeps the same index, so it removes the entry from the slot it was inserted
        // at. Inverting twice gives back equal fields.
        return new RemoveReferenceModelModification(entityKey, attributeName, index, reference);
    }
}
