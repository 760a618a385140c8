package org.lannorio.model.modification.modifications;

import org.lannorio.model.IEntity;
import org.lannorio.model.modification.ModelModificationType;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * <p>
 * Represents the update of a reference relation (i.e. the update of a reference to another entity).
 * </p>
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class UpdateReferenceModelModification extends AbstractEntityModelModification {

    private static final long serialVersionUID = 1L;

    /**
     * <code>attributeName</code>.
     */
    public static final String PROPERTY_ATTRIBUTE_NAME = "attributeName";

    /**
     * <code>newReference</code>.
     */
    public static final String PROPERTY_NEW_REFERENCE = "newReference";

    /**
     * <code>oldReference</code>.
     */
    public static final String PROPERTY_OLD_REFERENCE = "oldReference";

    /**
     * The name of the (multi-)reference attribute to be modified.
     * 
     * @see #getAttributeName()
     */
    @StringValidator(maxLength = 255, minLength = 1, regex = "^([A-Za-z][0-9A-Za-z]{0,254})$")
    @Value(nullable = false)
    private String attributeName;

    /**
     * The new reference.
     * 
     * @see #getNewReference()
     */
    @Relation(associationType = AssociationType.Aggregation, referenceType = IEntity.class, relationType = RelationType.ManyToOne)
    private IEntity newReference;

    /**
     * The old reference.
     * 
     * @see #getOldReference()
     */
    @Relation(associationType = AssociationType.Aggregation, referenceType = IEntity.class, relationType = RelationType.ManyToOne)
    private IEntity oldReference;

    /**
     * <p>
     * Creates an empty instance of type {@link UpdateReferenceModelModification}.
     * </p>
     * <p>
     * This constructor is required by de-serialization.
     * </p>
     */
    public UpdateReferenceModelModification() {
        // nothing to do
    }

    /**
     * <p>
     * Creates a new instance of type {@link UpdateReferenceModelModification}.
     * </p>
     * 
     * @param entity The entity to manipulate.
     * @param attributeName The name of the reference attribute that is to be manipulated.
     * @param oldReference The reference to replace (may be null for "empty").
     * @param newReference The new reference (may be null for "empty").
     */
    public UpdateReferenceModelModification(final IEntity entity, final String attributeName,
            final IEntity oldReference, final IEntity newReference) {

        // This holds the entity instance, not just its key, so the entity must be non-null for
        // getKey(). Either reference may be null, which means "empty".
        super(ModelModificationType.UpdateReference, entity);

        // The attribute name is not checked against its validator pattern here. It is stored as
        // given.
        this.attributeName = attributeName;
        this.newReference = newReference;
        this.oldReference = oldReference;
    }

    /** {@inheritDoc} */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The clone shares the same old and new reference instances. They are not separate copies.
        super.completeClone(clone);
        ((UpdateReferenceModelModification) clone).attributeName = this.attributeName;
        ((UpdateReferenceModelModification) clone).newReference = this.newReference;
        ((UpdateReferenceModelModification) clone).oldReference = this.oldReference;
    }

    /**
     * Creates an {@link UpdateReferenceModelModification} that inverts this one.
     * 
     * @return An {@link UpdateReferenceModelModification} which is the inverse of this one.
     */
    @Override
    public UpdateReferenceModelModification invert() {
        // The old and new references are swapped. For example, A=>B inverts to B=>A, and null=>B
        // (setting a reference) inverts to B=>null (clearing it).
        return new UpdateReferenceModelModification(entity, attributeName, newReference, oldReference);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {

        final StringBuilder result = new StringBuilder();

        result.append(modificationType.name());
        result.append(" entity: ");
        result.append(entityKey.toString());
        result.append(' ');
        result.append(attributeName);
        result.append(':');
        // A null reference is appended as the text "null". For example, "UpdateReference entity:
        // <key> parent:null=>X" shows a reference being set where there was none.
        result.append(oldReference);
        result.append("=>");
        result.append(newReference);

        return result.toString();
    }

    /**
     * @return See {@link #attributeName}.
     */
    public String getAttributeName() {
        return attributeName;
    }

    /**
     * @return See {@link #newReference}.
     */
    public IEntity getNewReference() {
        return newReference;
    }

    /**
     * @return See {@link #oldReference}.
     */
    public IEntity getOldReference() {
        return oldReference;
    }
}
