package org.lannorio.ui.faces.control.controls.temporaldisplay.data;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Contains the data defining a temporal display.
 */
public final class TemporalDisplayData
    extends AbstractControlData
{

    /** The serial version unique identifier. */
    private static final long serialVersionUID = 1L;

    /** The editable property. */
    public static final String PROPERTY_EDITABLE = "editable";

    /** The pattern property. */
    public static final String PROPERTY_PATTERN = "pattern";

    /** If the temporal display is editable. */
    @Value(defaultValue = "true", editable = true)
    private Boolean editable;

    /** The pattern. */
    @Value(defaultValue = "yyyy-MM-dd", editable = true)
    private String pattern;

    /**
     * Creates a new instance.
     */
    public TemporalDisplayData()
    {
        ;
    }

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.ui.faces.control.data.AbstractControlData#completeClone(java.lang.Object)
     */
    @Override
    protected void completeClone(Object clone)
        throws CloneNotSupportedException
    {
        // Base fields are copied first. Both fields are then copied by reference, so undefined
        // values stay null in the clone.
        super.completeClone(clone);

        ((TemporalDisplayData)clone).editable = this.editable;
        ((TemporalDisplayData)clone).pattern = this.pattern;
    }

    /**
     * Returns the editable state.
     *
     * @return the editable state: <code>null</code> if not defined, <code>true</code> if editable, <code>false</code>
     * otherwise
     */
    public Boolean isEditable()
    {
        // Null means undefined; the factory then applies the declared default, true.
        return this.editable;
    }

    /**
     * Returns the pattern.
     *
     * @return the pattern or null if not defined
     */
    public String getPattern()
    {
        // Returns the stored value unchanged, possibly null or without content. The factory
        // substitutes "yyyy-MM-dd" in both cases.
        return this.pattern;
    }

    /**
     * Sets the editable state.
     *
     * @param editable the editable state
     */
    public void setEditable(Boolean editable)
    {
        this.editable = editable;
    }

    /**
     * Sets the pattern.
     *
     * @param pattern the pattern or <code>null</code> to clear it
     */
    public void setPattern(String pattern)
    {
        // Null clears the pattern so that the declared default applies when properties are set.
        this.pattern = pattern;
    }
}
