package org.lannorio.component.functionalcomponent;

import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.component.AbstractConfigurableAndExcutableComponent;
import org.lannorio.interaction.notification.NotificationAndContext;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IGetter;
import org.lannorio.value.functionalinterfaces.IParameterizableCreator;

/**
 * Base implementation of {@link IFunctionalComponent}.
 *
 * @param <C>
 *            the configuration type
 * @param <P>
 *            the parameters type
 *
 */
public abstract class AbstractFunctionalComponent<C, P> extends AbstractConfigurableAndExcutableComponent<C> implements IFunctionalComponent<C, P> {
    // ===== fields =====
    /** The version of this class for serialization */
    private static final long serialVersionUID = 1L;

    /**
     * The context.
     * <p>
     * ATTENTION: The context will be set by reflection via the constructor
     * </p>
     * 
     */
    protected IContext context;

    /**
     * The feature ID.
     * <p>
     * Caches the created feature ID
     * </p>
     * 
     * @see #getFeatureId()
     * @see #createFeatureId()
     */
    private transient String featureId;

    /** The key prefix. */
    private String keyPrefix;

    /**
     * The parameters type.
     * <p>
     * ATTENTION: The parameters type will be set by reflection via the constructor
     * </p>
     * 
     * @see #getParametersType()
     */
    private Class<P> parametersType;

    // ===== methods =====
    /**
     * The constructor with the configuration type.
     * <p>
     * ATTENTION: This constructor is invoked by reflection.
     * </p>
     *
     * @param configurationType
     *            the configuration type
     * @param keyPrefix
     *            the key prefix
     * @param context
     *            the context
     * @param parametersType
     *            the parameters type
     * @param suspendInit
     *            Flag, if {@link #initInstance()} will be invoked here.
     *            Passed as <code>true</code> for initialization at first in the subclass constructor(s).
     *            Passed as <code>false</code> for initialization here
     * @throws IllegalArgumentException
     *             Will be thrown if the passed arguments are invalid
     * 
     * @see #initInstance()
     */
    protected AbstractFunctionalComponent(Class<C> configurationType, String keyPrefix, IContext context, Class<P> parametersType, boolean suspendInit)
            throws IllegalArgumentException {
        super(configurationType, true);

        Assertions.assertHasContent("keyPrefix", keyPrefix);
        Assertions.assertNotNull("context", context);
        Assertions.assertNotNull("parametersType", parametersType);

        this.context = context;
        this.keyPrefix = keyPrefix;
        this.parametersType = parametersType;

        // initInstance runs here only when suspendInit is false. A subclass that passes true must
        // call it itself after setting its own fields, or this constructor never runs it.
        if (!suspendInit) {
            initInstance();
        }
    }

    // ----- other methods -----

    /**
     * Creates the feature ID of the instance.
     * 
     * @return the feature ID
     */
    protected abstract String createFeatureId();

    /**
     * Determines the property value.
     * 
     * @param <V>
     *            the value type
     * @param <B>
     *            the common base type for the configuration type and the parameters type of the {@code propertyValueCreator} method
     * @param parameters
     *            the parameters
     * @param propertyValueCreator
     *            creator to create a property value use the passed parameters.
     *            It should return {@code null} if the value should be take from the configuration or the default value is used
     * @param configurationAndParametersBaseType
     *            the common base type for the configuration type and the parameters type of the {@code propertyValueCreator} method
     * @param configurationAndParametersGetter
     *            getter to get the property value from the configuration
     *            or the parameters of the {@code propertyValueCreator} method
     * @param defaultValue
     *            the default value of the property
     * 
     * @return the property value
     * @throws IllegalArgumentException
     *             Will be thrown if the passed value for 'configurationAndParametersBaseType' or 'configurationAndParametersGetter' is invalid
     */
    protected final <V, B> V determinePropertyValue(P parameters, IParameterizableCreator<P, V> propertyValueCreator,
            Class<B> configurationAndParametersBaseType, IGetter<B, V> configurationAndParametersGetter, V defaultValue) throws IllegalArgumentException {

        Assertions.assertNotNull("configurationAndParametersBaseType", configurationAndParametersBaseType);
        Assertions.assertNotNull("configurationAndParametersGetter", configurationAndParametersGetter);

        // Lookup order: the creator, then the parameters, then the configuration, then the
        // default. The first non-null value wins.
        V result;

        if (propertyValueCreator == null) {
            result = null;
        } else {
            try {
                result = propertyValueCreator.create(parameters);
            } catch (NotImplementedMethodException exception) {
                // A creator that throws NotImplementedMethodException counts as "no value", so the
                // lookup falls through to the parameters and the configuration.
                result = null;
            }
        }

        // Parameters are read only when their runtime class is a subtype of the common base type.
        // Null parameters skip this step entirely.
        if (result == null && parameters != null && configurationAndParametersBaseType.isAssignableFrom(parameters.getClass())) {
            result = configurationAndParametersGetter.getValue((B) parameters);
        }

        if (result == null) {
            try {
                // A component without a configuration may throw UnsupportedOperationException
                // here. It is treated like a missing value, so the default still applies.
                C configuration = getConfiguration();

                if (configurationAndParametersBaseType.isAssignableFrom(configuration.getClass())) {
                    result = configurationAndParametersGetter.getValue((B) configuration);
                }
            } catch (UnsupportedOperationException exception) {
                result = null;
            }
        }

        // The default value may itself be null, so the result can still be null.
        if (result == null) {
            result = defaultValue;
        }

        return result;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Pops the topic in pub/sub
     * </p>
     */
    @Override
    public void dispose() {
        // Pending notifications on this component's topic are popped before the base dispose runs.
        // The popped collection is discarded.
        context.getNotificationHandler().popTopic(topicId);

        super.dispose();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Collection<NotificationAndContext> popTopic() {
        return context.getNotificationHandler().popTopic(topicId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Collection<NotificationAndContext> readTopic() {
        return context.getNotificationHandler().readTopic(topicId);
    }

    // ----- getter -----
    /**
     * {@inheritDoc}
     */
    @Override
    public final IContext getContext() {
        return context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getFeatureId() {
        // The ID is created lazily and then cached. The field is transient, so after
        // deserialization it is recreated on the next call. An empty result from createFeatureId
        // is never cached and is recomputed on every call.
        if (!StringUtilities.hasContent(featureId)) {
            featureId = createFeatureId();
        }

        return featureId;
    }

    /**
     * Returns the key prefix.
     * 
     * @return the key prefix
     */
    protected final String getKeyPrefix() {
        return keyPrefix;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Class<P> getParametersType() {
        return parametersType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Class<? extends IFunctionalComponent<C, P>> getType() {
        // The cast holds because every instance implements IFunctionalComponent<C, P>. It returns
        // the concrete runtime subclass, not this abstract class.
        return (Class<? extends IFunctionalComponent<C, P>>) getClass();
    }
}
