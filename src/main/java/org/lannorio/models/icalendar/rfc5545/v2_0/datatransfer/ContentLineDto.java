package org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKeyOwner;

/**
 * Represents an iCalendar "contentline" (<a
 *      href="https://tools.ietf.org/html/rfc5545#section-3.1">https://tools.ietf.org/html/rfc5545#section-3.1</a>).
 */
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public final class ContentLineDto implements IKeyOwner<String>, IModelObject {

    /**
     * Long value for <code>serialVersionUID</code>.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Name for property {@link ContentLineDto#parameters}.
     */
    public static final String PROPERTY_PARAMETERS = "parameters";

    /**
     * Name for property {@link ContentLineDto#propertyName}.
     */
    public static final String PROPERTY_PROPERTY_NAME = "propertyName";

    /**
     * Name for property {@link ContentLineDto#value}.
     */
    public static final String PROPERTY_VALUE = "value";

    /**
     * Content line parameters.
     */
    @Relation(referenceType = ParameterDto.class, editable = true, relationType = RelationType.OneToMany)
    private List<ParameterDto> parameters;

    /**
     * Content line property name.
     */
    @Value(editable = true, nullable = false)
    @StringValidator(maxLength = 64,
                     minLength = 1,
                     regex = "^X-([A-Za-z0-9-]{3,})?[A-Za-z0-9-]+$")
    private String propertyName;

    /**
     * Content line property value.
     */
    @Value(editable = true)
    @StringValidator(regex = "^((\\u0020|\\u0009)|[\\u0021-\\u007E]|[^\\u0000-\\u007F])*$")
    private String value;

    /**
     * Default constructor: instantiates an empty content-line DTO.
     */
    public ContentLineDto() {
    }

    /**
     * Constructor with property name and value.
     * 
     * @param propertyName
     *            property name
     * @param value
     *            property value
     */
    public ContentLineDto(String propertyName, String value) {

        this(propertyName, null, value);
    }

    /**
     * Constructor with property name, parameters and value.
     * 
     * @param propertyName
     *            property name
     * @param parameters
     *            property parameters
     * @param value
     *            property value
     */
    public ContentLineDto(String propertyName, List<ParameterDto> parameters, String value) {

        super();

        this.parameters = parameters;
        this.propertyName = propertyName;
        this.value = value;
    }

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

            result = getClass().getDeclaredConstructor().newInstance();

        } catch (IllegalAccessException | IllegalArgumentException | InstantiationException
                 | InvocationTargetException | NoSuchMethodException | SecurityException exception)

        {
            throw new FatalException(exception);
        }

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

        ((ContentLineDto) clone).parameters = CollectionUtilities.createClone(parameters);
        ((ContentLineDto) clone).propertyName = propertyName;
        ((ContentLineDto) clone).value = value;
    }

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.value.key.IKeyOwner#hasKey()
     * 
     */
    @Override
    public boolean hasKey() {

        return StringUtilities.hasContent(propertyName);
    }

    /**
     * {@inheritDoc}
     *
     * @see org.lannorio.value.key.IKeyOwner#getKey()
     * 
     */
    @Override
    public String getKey() {

        return propertyName;
    }

    /**
     * @return parameters
     */
    public List<ParameterDto> getParameters() {

        return parameters;
    }

    /**
     * @return property name
     */
    public String getPropertyName() {

        return propertyName;
    }

    /**
     * @return property value
     */
    public String getValue() {

        return value;
    }

    /**
     * @param value
     *            new parameters value
     */
    public void setParameters(List<ParameterDto> value) {

        parameters = value;
    }

    /**
     * @param value
     *            new property name
     */
    public void setPropertyName(String value) {

        propertyName = value;
    }

    /**
     * @param value
     *            new property value
     */
    public void setValue(String value) {

        this.value = value;
    }
}
