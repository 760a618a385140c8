/*
 * Models a subproject as a Subplan with three editable, identifying text attributes. Their allowed
 * shapes are declared by validation annotations rather than checked in code, and the setters store
 * values as given. completeClone carries the three strings over to a clone after Subplan's own
 * copying.
 */
package org.lannorio.apps.openteam.service.model.v8.team.project;

import org.lannorio.models.business.v3.planning.plan.Subplan;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@SuppressWarningsReason( reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation )
public class Subproject extends Subplan {

    private static final long serialVersionUID = 1L;

    /**
     * 'abbreviation' property name
     */
    public static final String PROPERTY_ABBREVIATION = "abbreviation";

    /**
     * 'name' property name
     */
    public static final String PROPERTY_NAME = "name";

    /**
     * 'trackingSystemId' property name
     */
    public static final String PROPERTY_TRACKING_SYSTEM_ID = "trackingSystemId";



    /**
     * Allows 1 to 32 digits, capital letters or underscores, so "PRJ_01" passes and "prj-01"
     * fails. Unlike name, it is not marked non-nullable.
     */
    @Value(
        editable = true,
        identifying = true)
    @StringValidator(
        maxLength = 32,
        minLength = 1,
        regex = "^[0-9A-Z_]+$" )
    private String abbreviation;

    /**
     * Accepts either one non-whitespace character or text whose first and last characters are
     * non-whitespace, so "A b" passes and " Ab" fails; the length must be 1 to 128.
     */
    @Value(
        editable = true,
        identifying = true,
        nullable = false )
    @StringValidator(
        maxLength = 128,
        minLength = 1,
        regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$" )
    private String name;

    /**
     * The regex alone demands 1 to 32 capital letters or digits, so an empty string fails even
     * without a minLength; underscores are not allowed here.
     */
    @Value(
        editable = true,
        identifying = true)
    @StringValidator(
        maxLength = 32,
        regex = "^[A-Z0-9]{1,32}$" )
    private String trackingSystemId;

    @Override
    protected void completeClone(Object clone)
        throws CloneNotSupportedException {
        // The parent copy runs first; the strings are then assigned directly.
        super.completeClone(clone);
        ((Subproject)clone).abbreviation = this.abbreviation;
        ((Subproject)clone).name = this.name;
        ((Subproject)clone).trackingSystemId = this.trackingSystemId;
    }


    public final String getAbbreviation() {
        return abbreviation;
    }


    public final String getName() {
        return name;
    }


    public final String getTrackingSystemId() {
        return trackingSystemId;
    }


    public final void setAbbreviation(
        String value) {
        this.abbreviation = value;
    }


    public final void setName(
        String value) {
        this.name = value;
    }


    public final void setTrackingSystemId(
        String value) {
        this.trackingSystemId = value;
    }

}
