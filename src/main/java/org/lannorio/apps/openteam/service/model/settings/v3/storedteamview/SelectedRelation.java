package org.lannorio.apps.openteam.service.model.settings.v3.storedteamview;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.TypeDefaults;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.Assertions;

/**
 * Represents a selected relation, i.e. the attribute name and the ID that is currently active
 *
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
@Deprecated
public final class SelectedRelation extends SelectedEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Property name for the attributeName property.
     */
    public static final String PROPERTY_ATTRIBUTE_NAME = "attributeName";

    /**
     * A letter followed by at most 254 letters or digits gives 255 characters, which matches
     * maxLength. For example, "a1" passes, while "1a", "a_b" and "" fail.
     */
    @Value(editable = true, identifying = true, nullable = false)
    @StringValidator(minLength = 1, maxLength = 255, regex = "^([A-Za-z][0-9A-Za-z]{0,254})$")
    private String attributeName;

    /**
     * Creates a new instance.
     */
    public SelectedRelation() {

        super();
    }

    /**
     * Creates a new SelectedRelation instance.
     *
     * @param id            The id identifying the related entity
     * @param attributeName The attribute name of the relation currently representing the entity
     */
    public SelectedRelation(String id, String attributeName) {

        super(id);

        // The constructor checks against TypeDefaults.PATTERN_SIMPLE_ATTRIBUTE_NAME.
        // setAttributeName assigns without any check, so values set that way rely on the
        // annotation validation.
        Assertions.assertMatches("attributeName", attributeName, false, TypeDefaults.PATTERN_SIMPLE_ATTRIBUTE_NAME);
        this.attributeName = attributeName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {

        // Copies the base state first, so the clone already carries the id before attributeName is
        // added.
        super.completeClone(clone);

        ((SelectedRelation) clone).attributeName = attributeName;
    }

    /**
     * @return the attribute name of the relation.
     */
    public String getAttributeName() {

        return attributeName;
    }

    /**
     * Sets the attribute name of the relation.
     *
     * @param value attributeName
     */
    public void setAttributeName(String value) {

        attributeName = value;
    }
}
