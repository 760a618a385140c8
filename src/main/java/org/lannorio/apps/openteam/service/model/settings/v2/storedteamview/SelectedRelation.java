/*
 * Selected entity that also names an attribute, adding a required attributeName to the string id
 * inherited from SelectedEntity. The two-argument constructor checks both values in order before
 * storing the name. The id is checked through SelectedEntity, and the name against
 * TypeDefaults.PATTERN_SIMPLE_ATTRIBUTE_NAME. completeClone copies the name after the inherited
 * state has been copied.
 */
package org.lannorio.apps.openteam.service.model.settings.v2.storedteamview;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.TypeDefaults;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.Assertions;

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class SelectedRelation extends SelectedEntity {
    
    private static final long serialVersionUID = 1L;

    /**
     * the name of the property <code>attributeName</code>
     */
    public static final String PROPERTY_ATTRIBUTE_NAME = "attributeName";

    // ==============================
    // FIELDS
    // ==============================

    @StringValidator(maxLength = 255, minLength = 1, 
            regex = "^([A-Za-z][0-9A-Za-z]{0,254})$")
    @Value(editable = true, identifying = true, nullable = false)
    private String attributeName;

    /**
     * Leaves both id and attributeName unset and runs no check.
     */
    public SelectedRelation() {
    }
    
    public SelectedRelation(final String id, final String attributeName) {
        
        super(id);
        
        // The field's @StringValidator declares a letter followed by at most 254 letters or
        // digits, so "team2" fits while "2team" or "team_2" do not. This constructor checks
        // instead against the shared TypeDefaults pattern. If the assertion throws, attributeName
        // is never assigned.
        Assertions.assertMatches(PROPERTY_ATTRIBUTE_NAME, attributeName, false, 
                TypeDefaults.PATTERN_SIMPLE_ATTRIBUTE_NAME);
        
        this.attributeName = attributeName;
    }
    
    // ==============================
    // methods of cloning interface
    // ==============================

    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {

        // The inherited state is completed first, then the immutable name string is shared with
        // the clone.
        super.completeClone(clone);
        ((SelectedRelation) clone).attributeName = this.attributeName;
    }

    // ==============================
    // accessors
    // ==============================

    /**
     * Returns the property <code>attributeName</code>.
     *
     * @return the value
     */
    public String getAttributeName() {
        return this.attributeName;
    }
    
    /**
     * Sets the property <code>attributeName</code>.
     *
     * @param value
     *            the value <code>string</code> to set
     */
    public void setAttributeName(final String value) {
        // Stores the value without the pattern check that the two-argument constructor performs.
        this.attributeName = value;
    }
}
