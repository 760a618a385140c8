package org.lannorio.models.commonfunctionals.v1.event;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * <b>Deprecated</b><br />
 *
 * The Class Event.
 *
 * @category Entity
 * @version 1
 */
@Deprecated
public class Event extends AbstractUuidIdentifiedEntity
{

    //
    // CONSTANTS
    //

    /** The name of the property end. */
    public static final String PROPERTY_END = "end";

    /** The name of the property homepage. */
    public static final String PROPERTY_HOMEPAGE = "homepage";

    /** The name of the property name. */
    public static final String PROPERTY_NAME = "name";

    /** The name of the property short name. */
    public static final String PROPERTY_SHORT_NAME = "shortName";

    /** The name of the property start. */
    public static final String PROPERTY_START = "start";

    /** The serial version UID of this class. Needed for deserialization. */
    private static final long serialVersionUID = 1L;

    //
    // INSTANCE FIELD ATTRIBUTES
    //

    /** The end of the event. */
    @Value(editable = true, nullable = false)
    private Timestamp end;

    /** The homepage of the event. */
    @Value(editable = true)
    @StringValidator(regex = "^(((http|https):\\/\\/)|())[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?$")
    private String homepage;

    /** The name of the event. */
    @Value(editable = true, nullable = false, identifying = true)
    @StringValidator(minLength = 1, maxLength = 50, regex = "^[^ ]([\\w\\W]*[^ ])?$")
    private String name;

    /** The short name of the event. */
    @Value(editable = true)
    @StringValidator(minLength = 1, maxLength = 25, regex = "^[^ ]([\\w\\W]*[^ ])?$")
    private String shortName;

    /** The start of the event. */
    @Value(editable = true, nullable = false)
    private Timestamp start;

    //
    // OVERRIDDEN METHODS
    //

    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException
    {
        //
        // invoking overridden method of super class
        //
        super.completeClone(clone);

        //
        // add specific information
        //
        ((Event) clone).end = end;
        ((Event) clone).homepage = homepage;
        ((Event) clone).name = name;
        ((Event) clone).shortName = shortName;
        ((Event) clone).start = start;
    }

    //
    // GET/SET
    //

    /**
     * Final getter for the end of the event.
     *
     * @return the end
     */
    public final Timestamp getEnd()
    {
        // These getters are final, so subclasses such as Conference cannot override them. Nothing
        // here enforces that end is not before start.
        return end;
    }

    /**
     * Final getter for the homepage of the event.
     *
     * @return the homepage
     */
    public final String getHomepage()
    {
        return homepage;
    }

    /**
     * Final getter for the name of the event.
     *
     * @return the name
     */
    public final String getName()
    {
        // The pattern needs a non-space first and last character, so at least two characters. "A"
        // fails even though minLength is 1, and " A B" fails for its leading space. Only spaces
        // are tested, not tabs.
        return name;
    }

    /**
     * Final getter for the short name of the event.
     *
     * @return the short name
     */
    public final String getShortName()
    {
        // The same two-character minimum and edge-space rule applies here, with a maximum length
        // of 25.
        return shortName;
    }

    /**
     * Final getter for the start of the event.
     *
     * @return the start
     */
    public final Timestamp getStart()
    {
        return start;
    }

    /**
     * Final setter for the end of the event.
     *
     * @param value the value to set
     */
    public final void setEnd(final Timestamp value)
    {
        // Setters store the value without checks. An end earlier than start is accepted.
        end = value;
    }

    /**
     * Final setter for the homepage of the event.
     *
     * @param value the value to set
     */
    public final void setHomepage(final String value)
    {
        homepage = value;
    }

    /**
     * Final setter for the name of the event.
     *
     * @param value the value to set
     */
    public final void setName(final String value)
    {
        name = value;
    }

    /**
     * Final setter for the short name of the event.
     *
     * @param value the value to set
     */
    public final void setShortName(final String value)
    {
        shortName = value;
    }

    /**
     * Final setter for the start of the event.
     *
     * @param value the value to set
     */
    public final void setStart(final Timestamp value)
    {
        start = value;
    }

}
