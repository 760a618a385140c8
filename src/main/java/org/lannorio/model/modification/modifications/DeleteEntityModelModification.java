package org.lannorio.model.modification.modifications;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.modification.ModelModificationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;

/**
 * Represents the deletion of an individual entity or multiple entities.
 */
public final class DeleteEntityModelModification extends AbstractEntityModelModification {

    private static final long serialVersionUID = 1L;

    /**
     * <code>referenceModifications</code>.
     */
    public static final String PROPERTY_REFERENCE_MODIFICATIONS = "referenceModifications";

    /**
     * The list of model modifications to prepare the deletion of this entity (e.g. remove this entity from parent
     * containments).
     * 
     * @see #getReferenceModifications()
     */
    @Relation(referenceType = RemoveReferenceModelModification.class, relationType = RelationType.OneToMany)
    private Collection<RemoveReferenceModelModification> referenceModifications;

    /**
     * <p>
     * Creates an empty instance of type {@link DeleteEntityModelModification}.
     * </p>
     * <p>
     * This constructor is required by de-serialization.
     * </p>
     */
    public DeleteEntityModelModification() {
        // nothing to do
    }

    /**
     * <p>
     * Creates a new instance of type {@link DeleteEntityModelModification}.
     * </p>
     * 
     * @param entity The entity to delete.
     * @param referenceModifications A list of model modifications to prepare the deletion of this entity (e.g. remove
     *            this entity from parent containments).
     */
    public DeleteEntityModelModification(final IEntity entity,
            final Collection<RemoveReferenceModelModification> referenceModifications) {

        // The entity must be non-null, because the superclass reads its key immediately.
        super(ModelModificationType.DeleteEntity, entity);

        // Both constructors store the sub-modifications through the same conversion, so
        // getReferenceModifications() returns the result of toUnmodifiableList.
        this.referenceModifications = CollectionUtilities.toUnmodifiableList(CollectionUtilities
                .toList(referenceModifications));
    }

    /**
     * <p>
     * Creates a new instance of type {@link DeleteEntityModelModification}.
     * </p>
     * 
     * @param entity The entity to delete.
     * @param referenceModifications A list of model modifications to prepare the deletion of this entity (e.g. remove
     *            this entity from parent containments).
     */
    public DeleteEntityModelModification(final IEntity entity,
            final RemoveReferenceModelModification... referenceModifications) {

        // When this is called with no varargs, Java passes an empty array, not null.
        super(ModelModificationType.DeleteEntity, entity);

        this.referenceModifications = CollectionUtilities.toUnmodifiableList(CollectionUtilities
                .toList(referenceModifications));
    }

    /** {@inheritDoc} */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The entity is shared by the superclass. The sub-modification collection, however, goes
        // through createClone instead of being assigned directly.
        super.completeClone(clone);
        ((DeleteEntityModelModification) clone).referenceModifications = CollectionUtilities
        .createClone(this.referenceModifications);
    }

    /** {@inheritDoc} */
    @Override
    public InsertNewEntityModelModification invert() {

        // This starts as null, and the list returned by addItems is kept on each pass. With no
        // sub-modifications, null reaches the insert constructor.
        List<InsertReferenceModelModification> invertedSubModifications = null;

        // toSafeCollection lets a null field, as left by the empty constructor, be iterated
        // without failure.
        final List<RemoveReferenceModelModification> removals = new ArrayList<RemoveReferenceModelModification>(
                CollectionUtilities.toSafeCollection(referenceModifications));
        Collections.reverse(removals);
        for (final RemoveReferenceModelModification subModification : removals) {

            // Each removal inverts to an insertion with the same key, attribute, index and
            // reference. The order is reversed. For example, [remove from children at 3,
            // remove from tags at 0] becomes [insert into tags at 0, insert into children at 3].
            invertedSubModifications = CollectionUtilities.addItems(invertedSubModifications,
                    subModification.invert());
        }

        // The same entity instance is reused, so inverting the result gives a delete of this exact
        // entity again.
        final InsertNewEntityModelModification result = new InsertNewEntityModelModification(entity,
                invertedSubModifications);

        return result;
    }

    /**
     * @return See {@link #referenceModifications}.
     */
    public Collection<RemoveReferenceModelModification> getReferenceModifications() {
        return referenceModifications;
    }
}
