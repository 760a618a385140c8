package org.lannorio.models.commonfunctionals.v2.event;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Deprecated, UUID-identified event with a name and a time span; Conference extends it.
 */
@Deprecated
public class Event extends AbstractUuidIdentifiedEntity {
    /** ATTRIBUTES **/
    private static final long serialVersionUID = 1L;
    public static final String PROPERTY_END = "end";
    public static final String PROPERTY_HOMEPAGE = "homepage";
    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_SHORT_NAME = "shortName";
    public static final String PROPERTY_START = "start";
    @Value(editable = true, nullable = false) private Timestamp end;
    @StringValidator(regex = "^(((http|https):\\/\\/)|())[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?$" ) @Value(editable = true)
    private String homepage;
    /**
     * The regex requires at least one character, neither first nor last a space, so a
     * one-character name passes as minLength 1 allows.
     */
    @StringValidator(maxLength = 50, minLength = 1, regex = "^[^ ]([\\w\\W]*[^ ])?$") @Value(editable = true, identifying = true, nullable = false) private String name;
    /**
     * Same rule as name, but optional and limited to 25 characters.
     */
    @StringValidator(maxLength = 25, minLength = 1, regex = "^[^ ]([\\w\\W]*[^ ])?$") @Value(editable = true) private String shortName;
    @Value(editable = true, nullable = false) private Timestamp start;

    /** CLONING **/
    @Override protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // Subclasses call this first and then copy their own fields, as Conference does.
        super.completeClone(clone);
        ((Event)clone).end = this.end;
        ((Event)clone).homepage = this.homepage;
        ((Event)clone).name = this.name;
        ((Event)clone).shortName = this.shortName;
        ((Event)clone).start = this.start;
    }

    /** METHODS **/
    /**
     * @return the end
     */
    public final Timestamp getEnd() {
        return this.end;
    }

    /**
     * @return the homepage
     */
    public final String getHomepage() {
        return this.homepage;
    }

    /**
     * @return the name
     */
    public final String getName() {
        return this.name;
    }

    /**
     * @return the shortName
     */
    public final String getShortName() {
        return this.shortName;
    }

    /**
     * @return the start
     */
    public final Timestamp getStart() {
        return this.start;
    }

    /**
     * @param value the end to set
     */
    public final void setEnd( final Timestamp value ) {
        this.end = value;
    }

    /**
     * @param value the homepage to set
     */
    public final void setHomepage( final String value ) {
        this.homepage = value;
    }

    /**
     * @param value the name to set
     */
    public final void setName( final String value ) {
        this.name = value;
    }

    /**
     * @param value the shortName to set
     */
    public final void setShortName( final String value ) {
        this.shortName = value;
    }

    /**
     * @param value the start to set
     */
    public final void setStart( final Timestamp value ) {
        this.start = value;
    }
}
