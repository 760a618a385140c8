package org.lannorio.model.modification.modifications;

import org.lannorio.model.IEntity;
import org.lannorio.model.modification.AbstractModelModification;
import org.lannorio.model.modification.ModelModificationType;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;

/**
 * <p>
 * An abstract super type for all model modifications that operate on an individual entity.
 * </p>
 */
public abstract class AbstractEntityModelModification extends AbstractModelModification {

    private static final long serialVersionUID = 1L;

    /**
     * <code>entity</code>.
     */
    public static final String PROPERTY_ENTITY = "entity";

    /**
     * @see #getEntity()
     */
    @ReferenceValidator(nullable = false)
    @Relation(associationType = AssociationType.Aggregation, referenceType = IEntity.class, relationType = RelationType.ManyToOne)
    protected IEntity entity;

    /**
     * <p>
     * Creates an empty instance of type {@link AbstractEntityModelModification}.
     * </p>
     * <p>
     * This constructor is required by de-serialization.
     * </p>
     */
    protected AbstractEntityModelModification() {
        // nothing to do
    }

    /**
     * <p>
     * Creates an instance of type {@link AbstractEntityModelModification}.
     * </p>
     * 
     * @param modificationType The type of the model modification.
     * @param entity The entity targeted by the model modification.
     */
    protected AbstractEntityModelModification(final ModelModificationType modificationType, final IEntity entity) {
        // The entity must be non-null, because its key is read here before the field is set. A
        // null entity fails at getKey() and never reaches the assignment.
        super(modificationType, entity.getKey());
        this.entity = entity;
    }

    /** {@inheritDoc} */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The superclass state is completed first. The clone then shares the same entity instance
        // with this object.
        super.completeClone(clone);
        ((AbstractEntityModelModification) clone).entity = this.entity;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {

        final StringBuilder result = new StringBuilder();

        // This expects an instance built through the typed constructor, since the empty
        // de-serialization constructor leaves the type and key unset. An example output is
        // "DeleteEntity entity: <key>".
        result.append(modificationType.name());
        result.append(" entity: ");
        result.append(entityKey.toString());

        return result.toString();
    }

    /**
     * @return See {@link #entity}.
     */
    public final IEntity getEntity() {
        return entity;
    }
}
