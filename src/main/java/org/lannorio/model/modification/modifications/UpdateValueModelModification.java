package org.lannorio.model.modification.modifications;

import java.io.Serializable;

import org.lannorio.model.modification.AbstractModelModification;
import org.lannorio.model.modification.ModelModificationType;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

/**
 * <p>
 * Represents the update of a value attribute (i.e. single-value primitive value, collection of primitive values).
 * </p>
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class UpdateValueModelModification extends AbstractModelModification {

    private static final long serialVersionUID = 1L;

    /**
     * <code>attributeName</code>.
     */
    public static final String PROPERTY_ATTRIBUTE_NAME = "attributeName";

    /**
     * <code>newValue</code>.
     */
    public static final String PROPERTY_NEW_VALUE = "newValue";

    /**
     * <code>oldValue</code>.
     */
    public static final String PROPERTY_OLD_VALUE = "oldValue";

    /**
     * The name of the value attribute to be modified.
     * 
     * @see #getAttributeName()
     */
    @StringValidator(maxLength = 255, minLength = 1, regex = "^([A-Za-z][0-9A-Za-z]{0,254})$")
    @Value(nullable = false)
    private String attributeName;

    /**
     * The single new value.
     * 
     * @see #getNewValue()
     */
    @Value
    private Serializable newValue;

    /**
     * The single old value.
     * 
     * @see #getOldValue()
     */
    @Value
    private Serializable oldValue;

    /**
     * <p>
     * Creates an empty instance of type {@link UpdateValueModelModification}.
     * </p>
     * <p>
     * This constructor is required by de-serialization.
     * </p>
     */
    public UpdateValueModelModification() {
        // nothing to do
    }

    /**
     * <p>
     * Creates a new instance of type {@link UpdateValueModelModification}.
     * </p>
     * 
     * @param entityKey The key of the entity to manipulate.
     * @param attributeName The name of the value attribute that is to be manipulated.
     * @param oldValue The single old value (may be null for "empty").
     * @param newValue The single new value (may be null for "empty").
     */
    public UpdateValueModelModification(final IKey entityKey, final String attributeName, final Serializable oldValue,
            final Serializable newValue) {

        // Only the key is taken, so unlike UpdateReferenceModelModification no entity instance is
        // held. Either value may be null, which means "empty".
        super(ModelModificationType.UpdateValues, entityKey);

        // The attribute name is not checked against its validator pattern here. It is stored as
        // given.
        this.attributeName = attributeName;
        this.newValue = newValue;
        this.oldValue = oldValue;
    }

    /** {@inheritDoc} */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The clone shares the same value objects with this object. A mutable Serializable, such
        // as a list, changed through one of them is seen by both.
        super.completeClone(clone);
        ((UpdateValueModelModification) clone).attributeName = this.attributeName;
        ((UpdateValueModelModification) clone).newValue = this.newValue;
        ((UpdateValueModelModification) clone).oldValue = this.oldValue;
    }

    /**
     * Creates an {@link UpdateValueModelModification} that inverts this one.
     * 
     * @return An {@link UpdateValueModelModification} which is the inverse of this one.
     */
    @Override
    public UpdateValueModelModification invert() {
        // The old and new values are swapped. For example, "Ann"=>"Bob" inverts to "Bob"=>"Ann",
        // and inverting twice restores the original pair.
        return new UpdateValueModelModification(entityKey, attributeName, newValue, oldValue);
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
        result.append(":");
        // Values are printed through their own toString, and null prints as "null". An example
        // output is "UpdateValues entity: <key> name:null=>Bob".
        result.append(oldValue);
        result.append("=>");
        result.append(newValue);

        return result.toString();
    }

    /**
     * @return See {@link #attributeName}.
     */
    public String getAttributeName() {
        return attributeName;
    }

    /**
     * @return See {@link #newValue}.
     */
    public Serializable getNewValue() {
        return newValue;
    }

    /**
     * @return See {@link #oldValue}.
     */
    public Serializable getOldValue() {
        return oldValue;
    }
}
