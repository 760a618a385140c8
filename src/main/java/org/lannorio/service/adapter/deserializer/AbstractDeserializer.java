package org.lannorio.service.adapter.deserializer;

import org.lannorio.app.context.IContext;
import org.lannorio.component.functionalcomponent.AbstractFunctionalComponent;
import org.lannorio.io.Charset;
import org.lannorio.io.IDeserializerProperties;
import org.lannorio.io.ISerializerProperties;
import org.lannorio.io.MediaType;
import org.lannorio.service.core.adapter.deserializer.Deserializer;
import org.lannorio.service.core.adapter.deserializer.IDeserializer;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.ValueUtilities;

/**
 * The class {@link AbstractDeserializer} implement some down handed methods or default behaviors
 * 
 * @param <C>
 *            Type of configuration related to this object
 * @param <O>
 *            Type of handled object
 * @param <P>
 *            Type of parameter given to methods qualifying the output format to use
 */
public abstract class AbstractDeserializer<C extends IDeserializerProperties, O, P> extends AbstractFunctionalComponent<C, P> implements IDeserializer<C, O, P>
{
    //------------------------------------------------------------------------------------------------------------------
    // Constants
    //------------------------------------------------------------------------------------------------------------------

    /** Version identifier for serialization */
    private static final long serialVersionUID = 1L;

    //------------------------------------------------------------------------------------------------------------------
    // Attributes
    //------------------------------------------------------------------------------------------------------------------

    /** Input format, recovered from annotation but transient */
    private transient MediaType inputFormat;

    //------------------------------------------------------------------------------------------------------------------
    // Methods
    //------------------------------------------------------------------------------------------------------------------

    /**
     * Constructor
     * 
     * @param configurationType
     *            Type of configuration associated to this object
     * @param context
     *            Context relative to this object
     * @param parametersType
     *            Type of auxiliary parameters used at deserialization
     * @param suspendInit
     *            Flag to suspend initialization of this instance
     * @throws IllegalArgumentException
     *             If one of the arguments is incorrect
     */
    protected AbstractDeserializer(Class<C> configurationType, IContext context, Class<P> parametersType, boolean suspendInit) throws IllegalArgumentException
    {
        // Every deserializer passes the same fixed "DS" value to the functional component.
        super(configurationType, "DS", context, parametersType, suspendInit);
    }

    //------------------------------------------------------------------------------------------------------------------
    // Overridden methods
    //------------------------------------------------------------------------------------------------------------------

    @Override
    protected final String createDefaultKey()
    {
        // The default key depends only on the concrete class, not on configuration or context.
        return IDeserializer.createKey(getClass());
    }

    @Override
    protected final String createFeatureId()
    {
        // Get declaration
        Deserializer information = TypeUtilities.getAnnotation(Deserializer.class, this);

        // Return the defined one
        return information.featureId();
    }

    //------------------------------------------------------------------------------------------------------------------
    // Implemented methods
    //------------------------------------------------------------------------------------------------------------------

    @Override
    public final boolean isIgnoreUnknownElements(P parameters) throws IllegalArgumentException
    {
        // True is the fallback value, so unknown elements are ignored unless configured otherwise.
        return ValueUtilities.toBoolean(determinePropertyValue(parameters, null, IDeserializerProperties.class, IDeserializerProperties::readIgnoreUnknownElements, true));
    }

    @Override
    public final Charset getCharset(P parameters) throws IllegalArgumentException
    {
        // ISerializerProperties.DEFAULT_CHARSET is used when nothing else supplies a charset.
        return determinePropertyValue(parameters, null, ISerializerProperties.class, ISerializerProperties::readCharset, ISerializerProperties.DEFAULT_CHARSET);
    }

    /**
     * The field is transient, so after Java deserialization it is null again. The first call then
     * re-reads it from the annotation.
     */
    @Override
    public final MediaType getInputFormat()
    {
        // Check
        if (inputFormat == null)
        {
            // Get annotation
            Deserializer information = TypeUtilities.getAnnotation(Deserializer.class, this);

            // Retrieve value
            inputFormat = information.inputFormat();
        }
        return inputFormat;
    }
}
