package org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer;

import java.lang.reflect.InvocationTargetException;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;

/**
 * Base class for iCalendar DTOs.
 */
public abstract class AbstractICalendarElementDto implements IICalendarElementDto {

    /**
     * Long value for <code>serialVersionUID</code>.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Non-standard properties.
     * 
     * <p>
     * Maps content properties by name.
     */
    @Relation(referenceType = ContentLineDto.class, editable = true, relationType = RelationType.OneToMany)
    private IIndexedList<String, ContentLineDto> nonStandardProperties;

    /**
     * Unsupported properties.
     * 
     * <p>
     * Maps content properties by name.
     */
    @Relation(referenceType = ContentLineDto.class, editable = true, relationType = RelationType.OneToMany)
    private IIndexedList<String, ContentLineDto> unsupportedProperties;

    /**
     * {@inheritDoc}
     *
     * <p>
     * A component of the same type as <code>this</code> is instantiated, followed by a call of
     * {@link #completeClone(Object)}.
     */
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_CloneableEntity,
                                        Reason.Checkstyle_CloneableEntity })
    @Override
    public final Object clone()
            throws
            CloneNotSupportedException {

        Object result = null;

        try {

            // Every subclass needs a no-argument constructor reachable by reflection. Otherwise
            // cloning fails with a FatalException, not a CloneNotSupportedException.
            result = getClass().getDeclaredConstructor().newInstance();

        } catch (IllegalAccessException | IllegalArgumentException | InstantiationException
                 | InvocationTargetException | NoSuchMethodException | SecurityException exception)

        {
            // Reflection failures are wrapped as FatalException; they are not reported through the
            // declared CloneNotSupportedException.
            throw new FatalException(exception);
        }

        // This call dispatches to the subclass override, which must call super so that both
        // property lists are copied into the clone.
        completeClone(result);

        return result;
    }

    /**
     * Complete creation of <code>clone</code>: copies properties of <code>this</code> instance to
     * <code>clone</code>.
     * 
     * <p>
     * Subclasses must override this method, also invoking the overriden method on the superclass.
     * 
     * <p>
     * This method is part of the {@link #clone()} API, and is exposed only to support cloning of objects of
     * subclasses.
     * 
     * @param clone
     *            cloned component instance
     * 
     * @throws CloneNotSupportedException
     *             if any error happens while cloning
     */
    protected void completeClone(Object clone)
            throws
            CloneNotSupportedException {

        ((AbstractICalendarElementDto) clone).nonStandardProperties =
                CollectionUtilities.createClone(nonStandardProperties);

        ((AbstractICalendarElementDto) clone).unsupportedProperties =
                CollectionUtilities.createClone(unsupportedProperties);
    }

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IICalendarElementDto#getNonStandardProperties()
     * 
     */
    @Override
    public final IIndexedList<String, ContentLineDto> getNonStandardProperties() {

        // Returns the stored list itself, so changes made by the caller alter this DTO.
        return nonStandardProperties;
    }

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IICalendarElementDto#getUnsupportedProperties()
     * 
     */
    @Override
    public final IIndexedList<String, ContentLineDto> getUnsupportedProperties() {

        return unsupportedProperties;
    }

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IICalendarElementDto#setNonStandardProperties(IIndexedList)
     * 
     */
    @Override
    public final void setNonStandardProperties(IIndexedList<String, ContentLineDto> value) {

        // Stores the reference as given, without copying. Null is accepted.
        nonStandardProperties = value;
    }

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer.IICalendarElementDto#setUnsupportedProperties(IIndexedList)
     * 
     */
    @Override
    public final void setUnsupportedProperties(IIndexedList<String, ContentLineDto> value) {

        unsupportedProperties = value;
    }
}
