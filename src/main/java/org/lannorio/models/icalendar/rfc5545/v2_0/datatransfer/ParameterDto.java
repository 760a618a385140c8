package org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * "Parameter" entry in a {@link ContentLineDto content line}.
 */
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public final class ParameterDto implements IModelObject {

    /**
     * Long value for <code>serialVersionUID</code>.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Name for property {@link ParameterDto#name}.
     */
    public static final String PROPERTY_NAME = "name";

    /**
     * Name for property {@link ParameterDto#values}.
     */
    public static final String PROPERTY_VALUES = "values";

    /**
     * Parameter name.
     */
    @Value(identifying = true, editable = true, nullable = false)
    @StringValidator(minLength = 1,
                     regex = "^(([A-Za-z0-9-]+)|(X-([A-Za-z0-9-]{3,})?[A-Za-z0-9-]+))$")
    private String name;

    /**
     * List of parameter values.
     */
    @CollectionValidator(lowerBound = 1)
    @Relation(referenceType = ParameterValueDto.class, editable = true, relationType = RelationType.OneToMany)
    private List<ParameterValueDto> values;

    /**
     * {@inheritDoc}
     *
     * <p>
     * An instance of the same type as <code>this</code> is instantiated, followed by a call of
     * {@link #completeClone(Object)}.
     */
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_CloneableEntity,
                                        Reason.Checkstyle_CloneableEntity })
    @Override
    public Object clone()
            throws
            CloneNotSupportedException {

        Object result = null;

        try {

            // The class is final and has no declared constructor, so getClass() is always
            // ParameterDto and its implicit public no-argument constructor is found.
            result = getClass().getDeclaredConstructor().newInstance();

        } catch (IllegalAccessException | IllegalArgumentException | InstantiationException
                 | InvocationTargetException | NoSuchMethodException | SecurityException exception)

        {
            // Reflection failures surface as FatalException, not as the declared
            // CloneNotSupportedException.
            throw new FatalException(exception);
        }

        // Copies the name by reference and gives the clone its own copy of the values list, made
        // with CollectionUtilities.createClone.
        completeClone(result);

        return result;
    }

    /**
     * Complete creation of <code>clone</code>: copies properties of <code>this</code> instance to
     * <code>clone</code>.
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

        ((ParameterDto) clone).name = name;

        ((ParameterDto) clone).values = CollectionUtilities.createClone(values);
    }

    /**
     * @return parameter name
     */
    public String getName() {

        return name;
    }

    /**
     * @return list of parameter values
     */
    public List<ParameterValueDto> getValues() {

        // Returns the stored list. Changes made by the caller alter this parameter.
        return values;
    }

    /**
     * @param value
     *            new name value
     */
    public void setName(String value) {

        // The name regex and minimum length from the field annotation are not checked here.
        name = value;
    }

    /**
     * @param value
     *            new values value
     */
    public void setValues(List<ParameterValueDto> value) {

        // Stores the list as given. An empty list or null is accepted, even though the field
        // requires at least one value.
        values = value;
    }
}
