package org.lannorio.model.modification.modifications;

import org.lannorio.model.modification.ModelModificationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.value.key.IKey;

/**
 * Represents moving of an entity reference within a collection of entity references.
 */
public final class MoveReferenceModelModification extends AbstractRelationModelModification {

    private static final long serialVersionUID = 1L;

    /**
     * <code>newIndex</code>.
     */
    public static final String PROPERTY_NEW_INDEX = "newIndex";

    /**
     * The new index to move the entity reference to.
     * 
     * @see #getNewIndex()
     */
    @IntegerValidator(minValue = 0)
    @Value(defaultValue = "0", nullable = false)
    private int newIndex;

    /**
     * <p>
     * Creates an empty instance of type {@link MoveReferenceModelModification}.
     * </p>
     * <p>
     * This constructor is required by de-serialization.
     * </p>
     */
    public MoveReferenceModelModification() {
        // nothing to do
    }

    /**
     * <p>
     * Creates a new instance of type {@link MoveReferenceModelModification}.
     * </p>
     * 
     * @param entityKey The key of the entity targeted by the model modification.
     * @param attributeName The name of the (multi-)reference attribute that is to be manipulated.
     * @param index The current index of the entity reference to move.
     * @param newIndex The new index to move the entity reference to.
     */
    public MoveReferenceModelModification(final IKey entityKey, final String attributeName, final int index,
            final int newIndex) {

        // The index is inherited from the superclass, whose validator also allows -1. newIndex is
        // validated only down to 0.
        super(ModelModificationType.MoveReference, entityKey, attributeName, index);

        this.newIndex = newIndex;
    }

    /** {@inheritDoc} */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);
        ((MoveReferenceModelModification) clone).newIndex = this.newIndex;
    }

    /** {@inheritDoc} */
    @Override
    public MoveReferenceModelModification invert() {
        // The two indices are swapped. For example, moving 2 to 5 inverts to moving 5 back to 2,
        // and inverting twice restores 2 to 5.
        return new MoveReferenceModelModification(entityKey, attributeName, newIndex, index);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {

        final StringBuilder result = new StringBuilder();

        // The index is always printed here, even -1. An example output is "MoveReference index: 2
        // => 5 entity: <key>".
        result.append(modificationType.name());
        result.append(" index: ");
        result.append(index);
        result.append(" => ");
        result.append(newIndex);
        result.append(" entity: ");
        result.append(entityKey.toString());

        return result.toString();
    }

    /**
     * @return See {@link #newIndex}.
     */
    public int getNewIndex() {
        return newIndex;
    }
}
