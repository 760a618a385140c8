package org.lannorio.models.business.v3.product;

import org.lannorio.models.business.v3.planning.plan.IPlanningStateProvider;
import org.lannorio.models.business.v3.planning.plan.Subplan;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Represents a subrelease.
 */
@Deprecated
@SuppressWarningsReason(reasons = {
    Reason.Checkstyle_MagicNumberInValidationAnnotation
})
public class Subrelease extends Subplan implements IPlanningStateProvider<ReleaseState> {

    // The release number is identifying and takes 1 to 32 characters. The regex accepts a single
    // non-whitespace character, or text whose first and last characters are non-whitespace, so
    // "v1.2" passes and " v1.2" fails. State defaults to InPlanning.
    private static final long serialVersionUID = 1L;

    /** Property name. */
    public static final String PROPERTY_RELEASE_NUMBER = "releaseNumber";

    /** State. */
    @Value(defaultValue = "InPlanning", editable = true, nullable = false)
    private ReleaseState state;

    /** Release number (part number). */
    @StringValidator(
        maxLength = 32,
        minLength = 1,
        regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable = true, identifying = true, nullable = false)
    private String releaseNumber;

    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // Superclass fields are copied first. Both fields here are immutable (String and enum), so
        // plain assignment leaves the clone independent.
        super.completeClone(clone);
        ((Subrelease) clone).releaseNumber = this.releaseNumber;
        ((Subrelease) clone).state = this.state;
    }

    // getter and setter

    /**
     * Returns the part number of the release.
     *
     * @return the part number
     */
    public final String getReleaseNumber() {
        return this.releaseNumber;
    }

    @Override
    public final ReleaseState getState() {
        return this.state;
    }

    /**
     * Sets the part number of the release.
     *
     * @param value the part number
     */
    public final void setReleaseNumber(final String value) {
        // The value is stored unchecked; the length and regex rules on the field are not applied
        // here.
        this.releaseNumber = value;
    }

    /**
     * Sets the planning state.
     *
     * @param value the state
     */
    public final void setState(final ReleaseState value) {
        this.state = value;
    }

}
