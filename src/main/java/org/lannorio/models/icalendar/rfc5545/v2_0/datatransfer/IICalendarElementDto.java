package org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer;

import org.lannorio.collection.IIndexedList;
import org.lannorio.model.modelobject.IModelObject;

/**
 * Base interface for iCalendar DTOs.
 */
public interface IICalendarElementDto extends IModelObject {

    /**
     * Name for property {@link #getNonStandardProperties() nonStandardProperties}.
     */
    public static final String PROPERTY_NON_STANDARD_PROPERTIES = "nonStandardProperties";

    /**
     * Name for property {@link #getUnsupportedProperties() unsupportedProperties}.
     */
    public static final String PROPERTY_UNSUPPORTED_PROPERTIES = "unsupportedProperties";

    /**
     * @return non-standard properties; maps content properties by name
     */
    public IIndexedList<String, ContentLineDto> getNonStandardProperties();

    /**
     * Defines (and provides an array of) the default order for this component's properties.
     * 
     * @return array containing names of properties, in order
     * 
     */
    public String[] getPropertyOrder();

    /**
     * @return unsupported properties; maps content properties by name
     */
    public IIndexedList<String, ContentLineDto> getUnsupportedProperties();

    /**
     * @param value
     *            new value for {@link #getNonStandardProperties()}
     */
    public void setNonStandardProperties(IIndexedList<String, ContentLineDto> value);

    /**
     * @param value
     *            new value for {@link #getUnsupportedProperties()}
     */
    public void setUnsupportedProperties(IIndexedList<String, ContentLineDto> value);
}
