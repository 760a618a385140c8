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
 * Represents the insertion of an individual entity or multiple entities.
 */
public final class InsertNewEntityModelModification extends AbstractEntityModelModification {

    private static final long serialVersionUID = 1L;

    /**
     * <code>referenceModifications</code>.
     */
    public static final String PROPERTY_REFERENCE_MODIFICATIONS = "referenceModifications";

    /**
     * The list of modifications to add this entity to parent containments and to update all non-containment
     * references/values.
     * 
     * @see #getReferenceModifications()
     */
    @Relation(referenceType = InsertReferenceModelModification.class, relationType = RelationType.OneToMany)
    private Collection<InsertReferenceModelModification> referenceModifications;

    /**
     * <p>
     * Creates an empty instance of type {@link InsertNewEntityModelModification}.
     * </p>
     * <p>
     * This constructor is required by de-serialization.
     * </p>
     */
    public InsertNewEntityModelModification() {
        // nothing to do
    }

    /**
     * <p>
     * Creates an instance of type {@link InsertNewEntityModelModification}.
     * </p>
     * 
     * @param entity The entity to add.
     * @param referenceModifications The modifications to add this entity to parent containments and to update all
     *            non-containment references/values.
     */
    public InsertNewEntityModelModification(final IEntity entity,
            final Collection<InsertReferenceModelModification> referenceModifications) {

        // The entity must be non-null, because the superclass reads its key immediately.
        super(ModelModificationType.InsertNewEntity, entity);

        // Both constructors store the sub-modifications through the same conversion, so
        // getReferenceModifications() returns the result of toUnmodifiableList.
        this.referenceModifications = CollectionUtilities.toUnmodifiableList(CollectionUtilities
                .toList(referenceModifications));
    }

    /**
     * <p>
     * Creates an instance of type {@link InsertNewEntityModelModification}.
     * </p>
     * 
     * @param entity The entity to add.
     * @param insertReferenceModifications The modifications to add this entity to parent containments and to update all
     *            non-containment references/values.
     */
    public InsertNewEntityModelModification(final IEntity entity,
            final InsertReferenceModelModification... insertReferenceModifications) {

        // When this is called with no varargs, Java passes an empty array, not null.
        super(ModelModificationType.InsertNewEntity, entity);

        this.referenceModifications = CollectionUtilities.toUnmodifiableList(CollectionUtilities
                .toList(insertReferenceModifications));
    }

    /** {@inheritDoc} */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The entity is shared by the superclass. The sub-modification collection, however, goes
        // through createClone instead of being assigned directly.
        super.completeClone(clone);
        ((InsertNewEntityModelModification) clone).referenceModifications = CollectionUtilities
        .createClone(this.referenceModifications);
    }

    /** {@inheritDoc} */
    @Override
    public DeleteEntityModelModification invert() {

        // This starts as null, and the list returned by addItems is kept on each pass. With no
        // sub-modifications, null reaches the delete constructor.
        List<RemoveReferenceModelModification> invertedSubModifications = null;

        // toSafeCollection lets a null field, as left by the empty constructor, be iterated
        // without failure.
        final List<InsertReferenceModelModification> insertions = new ArrayList<InsertReferenceModelModification>(
                CollectionUtilities.toSafeCollection(referenceModifications));
        Collections.reverse(insertions);
        for (final InsertReferenceModelModification subModification : insertions) {

            // Each insertion inverts to a removal with the same key, attribute, index and
            // reference. The order is reversed. For example, [insert into children at 3]
            // becomes [remove from children at 3].
            invertedSubModifications = CollectionUtilities.addItems(invertedSubModifications,
                    subModification.invert());
        }

        // The same entity instance is reused, so delete and insert stay paired on one entity
        // across repeated inversion.
        final DeleteEntityModelModification result = new DeleteEntityModelModification(entity, invertedSubModifications);

        return result;
    }

    /**
     * @return See {@link #referenceModifications}.
     */
    public Collection<InsertReferenceModelModification> getReferenceModifications() {
        return referenceModifications;
    }
}
