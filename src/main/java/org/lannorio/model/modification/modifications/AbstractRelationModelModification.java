package org.lannorio.model.modification.modifications;

import org.lannorio.model.modification.AbstractModelModification;
import org.lannorio.model.modification.ModelModificationType;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

/**
 * <p>
 * An abstract super class for add/move/remove model modifications that operate on a collection.
 * </p>
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public abstract class AbstractRelationModelModification extends AbstractModelModification {

    /**
     * attributeName must start with a letter followed by letters or digits only. The regex allows
     * 1 + 254 = 255 characters, matching maxLength. index accepts -1 as its smallest value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * <code>attributeName</code>.
     */
    public static final String PROPERTY_ATTRIBUTE_NAME = "attributeName";

    /**
     * <code>index</code>.
     */
    public static final String PROPERTY_INDEX = "index";

    /**
     * The name of the (multi-)reference attribute to be modified.
     * 
     * @see #getAttributeName()
     */
    @StringValidator(maxLength = 255, minLength = 1, regex = "^([A-Za-z][0-9A-Za-z]{0,254})$")
    @Value(nullable = false)
    protected String attributeName;

    /**
     * The index of the entity to delete or insert. May be -1 if this modification refers to a single value entity
     * property.
     * 
     * @see #getIndex()
     */
    @IntegerValidator(minValue = -1)
    @Value(defaultValue = "-1", nullable = false)
    protected int index;

    /**
     * <p>
     * Creates an empty instance of type {@link AbstractRelationModelModification}.
     * </p>
     * <p>
     * This constructor is required by de-serialization.
     * </p>
     */
    protected AbstractRelationModelModification() {
        // nothing to do
    }

    /**
     * <p>
     * Creates a new instance of type {@link AbstractRelationModelModification}.
     * </p>
     * 
     * @param modificationType The type of the model modification (must be add/move/remove).
     * @param entityKey The key of the entity targeted by the model modification.
     * @param attributeName The name of the (multi-)reference attribute that is to be manipulated.
     * @param index The index of the entity to move or delete or insert. May be -1 if this modification refers to a
     *            single value entity property.
     */
    protected AbstractRelationModelModification(final ModelModificationType modificationType, final IKey entityKey,
            final String attributeName, final int index) {

        // The constructor does not check the values against the field validators. For example, an
        // index of -2 or an attribute name "1a" is stored exactly as given.
        super(modificationType, entityKey);

        this.attributeName = attributeName;
        this.index = index;
    }

    /** {@inheritDoc} */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {

        // The superclass is completed first, then the name and index are copied over. The String
        // is shared, and the int is copied by value.
        super.completeClone(clone);

        ((AbstractRelationModelModification) clone).attributeName = this.attributeName;
        ((AbstractRelationModelModification) clone).index = this.index;
    }

    /**
     * @return See {@link #attributeName}.
     */
    public final String getAttributeName() {
        return attributeName;
    }

    /**
     * @return See {@link #index}.
     */
    public final int getIndex() {
        return index;
    }
}
