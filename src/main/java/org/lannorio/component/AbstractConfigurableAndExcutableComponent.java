package org.lannorio.component;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.component.properties.InvalidPropertiesException;
import org.lannorio.component.properties.PropertiesUtilities;
import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.image.ImageResource;
import org.lannorio.value.Assertions;

/**
 * Base of the hosted components that are configurable and executable, like
 * apps and functional components.
 * <p>
 * The meta-information is read out of the component's annotations (see
 * {@link AbstractComponentInfo}), e.g. {@code @AppClient} referencing the
 * info type annotated by {@code @AppInfo}. The configuration is created on
 * first access out of the configuration values the app provides for the
 * component (see
 * {@link org.lannorio.component.properties.configuration.IConfigurationValuesProvider}).
 * Each instance publishes its notifications to its own topic
 * ({@link #topicId}).
 * </p>
 * @param <C> The type of the configuration.
 */
public abstract class AbstractConfigurableAndExcutableComponent<C> extends AbstractComponentInfo
        implements IConfigurableComponent<C>, IExecutableComponent {

    /** Serial version id. */
    private static final long serialVersionUID = 1L;

    /** The configuration, created on first access. */
    private transient C configuration;

    /** The type of the configuration. */
    private final Class<C> configurationType;

    /**
     * The ID of the notification topic of this component, set by
     * {@link #initAttributes()}.
     */
    protected String topicId;

    /** The translators set up so far, by their locale. */
    private transient Map<Locale, IComponentTranslator> translators;

    /**
     * Constructor.
     * <p>
     * initAttributes is an overridable call made from this constructor, so a
     * subclass override runs before that subclass's own field initializers.
     * </p>
     * @param configurationType The type of the configuration; a type that
     * can't be instantiated (like Object or an interface) marks a component
     * without configuration.
     * @param suspendInit Flag, if {@link #initInstance()} will not be invoked
     * here. Passed as <code>true</code> for initialization at first in the
     * subclass constructor(s), passed as <code>false</code> for
     * initialization here.
     * @throws IllegalArgumentException If no configuration type is passed.
     */
    protected AbstractConfigurableAndExcutableComponent(final Class<C> configurationType, final boolean suspendInit)
            throws IllegalArgumentException {

        Assertions.assertNotNull("configurationType", configurationType);

        this.configurationType = configurationType;

        initAttributes();
        if (!suspendInit) {

            initInstance();
        }
    }

    /**
     * {@inheritDoc}
     * <p>
     * The properties are set to a new instance of the configuration type
     * filled with its default values; properties that aren't passed keep
     * them.
     * </p>
     */
    @Override
    public C completeConfiguration(final Map<String, String> configurationProperties)
            throws InvalidPropertiesException {

        // Yields null for a type that can't be instantiated, i.e. a component without
        // configuration.
        return PropertiesUtilities.createProperties(getContext(), this.configurationType, configurationProperties);
    }

    /**
     * {@inheritDoc}
     * <p>Disposes the translators set up so far.</p>
     */
    @Override
    public void dispose() {

        synchronized (this) {

            if (this.translators != null) {

                for (final IComponentTranslator translator : this.translators.values()) {

                    translator.dispose();
                }
                this.translators = null;
            }
        }
    }

    /**
     * Initialize the attributes of the instance. Invoked by the constructor,
     * before {@link #initInstance()}.
     */
    protected void initAttributes() {

        this.topicId = UUID.randomUUID().toString();
    }

    /**
     * Initialize the instance, after its attributes are initialized. Invoked
     * by the constructor unless suspended.
     */
    protected void initInstance() {

        // Nothing to initialize here; subclasses extend this.
    }

    /**
     * {@inheritDoc}
     * <p>
     * The configuration is created on first access, out of the configuration
     * values the app provides for this component (see
     * {@link #completeConfiguration(Map)}). If that fails, a warning is
     * issued and null is returned; the next access tries again.
     * </p>
     * @throws UnsupportedOperationException If the component has no
     * configuration (see {@link #hasConfiguration()}).
     */
    @Override
    public C getConfiguration() throws UnsupportedOperationException {

        if (!hasConfiguration()) {

            throw new UnsupportedOperationException();
        }

        if (this.configuration == null) {

            try {

                this.configuration =
                        completeConfiguration(getContext().getApp().getConfigurationValues(this));
            } catch (final IOException | InvalidPropertiesException exception) {

                getContext().getNotificationHandler().warnExc(this, exception);
            }
        }

        return this.configuration;
    }

    @Override
    public final Class<C> getConfigurationType() {

        return this.configurationType;
    }

    /**
     * {@inheritDoc}
     * <p>The icon is named like the component's class.</p>
     */
    @Override
    public ImageResource getIconResource() {

        return new ImageResource(getClass());
    }

    @Override
    public final String getTopicId() {

        return this.topicId;
    }

    /**
     * {@inheritDoc}
     * <p>
     * The translator reads the XML file named like the component's class (see
     * {@link TranslationUtilities#createXmlComponentTranslator(IContext, String, Locale)})
     * and is kept for further requests.
     * </p>
     */
    @Override
    public synchronized IComponentTranslator getTranslator(final IContext context, final Locale locale)
            throws IllegalArgumentException, UnableToSetUpComponentTranslatorException {

        Assertions.assertNotNull("context", context);

        if (this.translators == null) {

            this.translators = new HashMap<>();
        }

        IComponentTranslator result = this.translators.get(locale);
        if (result == null) {

            result = TranslationUtilities.createXmlComponentTranslator(context, getClass().getName(), locale);
            this.translators.put(locale, result);
        }

        return result;
    }

    /**
     * {@inheritDoc}
     * <p>The runtime class of the component.</p>
     */
    @Override
    public Class<?> getType() {

        return getClass();
    }

    /**
     * {@inheritDoc}
     * <p>The component has a configuration if its configuration type can be instantiated.</p>
     */
    @Override
    public boolean hasConfiguration() {

        return PropertiesUtilities.isInstantiablePropertiesType(this.configurationType);
    }

    /**
     * {@inheritDoc}
     * <p>Components are activated unless an implementation checks otherwise.</p>
     */
    @Override
    public boolean isActivated() {

        return true;
    }

}
