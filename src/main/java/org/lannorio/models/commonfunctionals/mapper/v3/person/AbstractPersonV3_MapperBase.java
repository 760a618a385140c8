package org.lannorio.models.commonfunctionals.mapper.v3.person;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.models.commonfunctionals.v3.person.Person;

/**
 * The Class <i>(generated)</i> AbstractPersonV3_MapperBase is the abstract base class
 * for the <i>personV3</i> mapper classes.
 *
 * @param <S> the generic <i>Person...</i> source type
 * @param <D> the generic <i>Person...</i> destination type
 * @param <P> the type of the optional mapping parameters
 * @see Person
 * @see AbstractEntityMapper
 */
public abstract class AbstractPersonV3_MapperBase<S extends Person, D extends Person, P> extends AbstractEntityMapper<S, D, P>
{
    /** The serial version UID of this class. Needed for deserialization. */
    private static final long serialVersionUID = 1L;

    //
    // CONSTRUCTORS
    //

    /**
     * Instantiates a new abstract mapper.
     * Initializes the mapper for a given context only.
     *
     * @param context the currently used context, not <b>null</b>
     * @param sourceObjectType the class type of the source objects, not <b>null</b>
     * @param destinationObjectType the class type of the destination objects, not <b>null</b>
     * @param suspendInit if <b>true</b>, initialization is suspended for later execution
     * @throws IllegalArgumentException if one of the given arguments was not plausible
     * @see AbstractEntityMapper
     */
    protected AbstractPersonV3_MapperBase(IContext context, Class<S> sourceObjectType, Class<D> destinationObjectType, boolean suspendInit) throws IllegalArgumentException
    {
        //
        // invoking constructor of super class
        //
        super(context, sourceObjectType, destinationObjectType, suspendInit);
    }

    //
    // OVERRIDDEN METHODS
    //

    /**
     * Overridden method sets all source object properties in destination object.
     *
     * @param sourceObject the source object, not <b>null</b>
     * @param destinationObject the destination object, not <b>null</b>
     * @param objectIndex the current object index
     * @param mappingParameters the mapping parameters, maybe <b>null</b>
     * @throws IllegalArgumentException if one of the given arguments was not plausible
     * @throws IOException an I/O exception occurred
     */
    @Override
    protected void setAttributes(S sourceObject, D destinationObject, long objectIndex, P mappingParameters) throws IllegalArgumentException, IOException
    {
        //
        // invoking overridden method of super class
        //
        super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

        //
        // adding all Person conform properties
        //
        destinationObject.setBirthday(sourceObject.getBirthday());
        // These copies run after super.setAttributes, so they overwrite any value the base mapper
        // put into these five Person properties. Each getter result goes straight to the matching
        // setter with no conversion or check, so null values pass through as they are.
        destinationObject.setFirstName(sourceObject.getFirstName());
        destinationObject.setGender(sourceObject.getGender());
        destinationObject.setSurname(sourceObject.getSurname());
        // Adding a new Person property needs another getter/setter pair here; without it, the
        // mapped destination keeps whatever value it already had.
        destinationObject.setTitle(sourceObject.getTitle());
    }
}
