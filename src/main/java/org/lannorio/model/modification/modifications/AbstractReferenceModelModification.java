package org.lannorio.model.modification.modifications;

import org.lannorio.model.IEntity;
import org.lannorio.model.modification.ModelModificationType;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.value.key.IKey;

/**
 * <p>
 * An abstract super class for inserting/updating/deleting an entity reference to or from a collection or single value.
 * </p>
 */
public abstract class AbstractReferenceModelModification extends AbstractRelationModelModification {

    private static final long serialVersionUID = 1L;

    /**
     * <code>reference</code>.
     */
    public static final String PROPERTY_REFERENCE = "reference";

    /**
     * The entity reference to insert or delete or to update to.
     * 
     * @see #getReference()
     */
    @ReferenceValidator(nullable = false)
    @Relation(associationType = AssociationType.Aggregation, referenceType = IEntity.class, relationType = RelationType.ManyToOne)
    protected IEntity reference;

    /**
     * <p>
     * Creates an empty instance of type {@link AbstractReferenceModelModification}.
     * </p>
     * <p>
     * This constructor is required by de-serialization.
     * </p>
     */
    protected AbstractReferenceModelModification() {
        // nothing to do
    }

    /**
     * <p>
     * Creates a new instance of type {@link AbstractReferenceModelModification}.
     * </p>
     * 
     * @param modificationType The type of the model modification.
     * @param entityKey The key of the entity targeted by the model modification.
     * @param attributeName The name of the (multi-)reference attribute that is to be manipulated.
     * @param reference The new entity reference. For type {@link ModelModificationType#RemoveReference}, this is the old
     *            entity reference to delete.
     */
    protected AbstractReferenceModelModification(final ModelModificationType modificationType, final IKey entityKey,
            final String attributeName, final IEntity reference) {

        // An index of -1 marks a single-value reference attribute. It also makes toString leave
        // out the index part.
        this(modificationType, entityKey, attributeName, -1, reference);
    }

    /**
     * <p>
     * Creates a new instance of type {@link AbstractReferenceModelModification}.
     * </p>
     * 
     * @param modificationType The type of the model modification.
     * @param entityKey The key of the entity targeted by the model modification.
     * @param attributeName The name of the (multi-)reference attribute that is to be manipulated.
     * @param index The index of the entity to delete or insert. May be -1 if this modification refers to a single value
     *            entity property.
     * @param reference The new entity reference. For type {@link ModelModificationType#RemoveReference}, this is the old
     *            entity reference to delete.
     */
    protected AbstractReferenceModelModification(final ModelModificationType modificationType, final IKey entityKey,
            final String attributeName, final int index, final IEntity reference) {

        // The superclass stores the type, key, attribute name and index. The reference is assigned
        // here without any check.
        super(modificationType, entityKey, attributeName, index);

        this.reference = reference;
    }

    /** {@inheritDoc} */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The clone shares the same reference entity instance. It is not a separate copy.
        super.completeClone(clone);
        ((AbstractReferenceModelModification) clone).reference = this.reference;
    }

    /** {@inheritDoc} */
    @Override
    public final String toString() {

        final StringBuilder result = new StringBuilder();

        // This method is final, so subclasses print the same format. The reference itself is never
        // printed.
        result.append(modificationType.name());

        // The -1 single-value marker is omitted from the output. For example, "InsertReference
        // index: 2 entity: <key>" is printed for a collection slot, and "RemoveReference entity:
        // <key>" for a single value.
        if (index != -1) {
            result.append(" index: ");
            result.append(index);
        }

        result.append(" entity: ");
        result.append(entityKey.toString());

        return result.toString();
    }

    /**
     * @return See {@link #reference}.
     */
    public final IEntity getReference() {
        return reference;
    }
}
