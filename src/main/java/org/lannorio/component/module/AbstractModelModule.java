package org.lannorio.component.module;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.component.AbstractComponentInfo;
import org.lannorio.component.IComponent;
import org.lannorio.component.IComponentTranslator;
import org.lannorio.component.UnableToSetUpComponentTranslatorException;
import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.image.ImageResource;
import org.lannorio.value.Assertions;

/**
 * Base of the modules providing models (like {@code Calendar} or {@code Business}), each
 * a singleton annotated by {@link ModelModule} and hosted as component by the
 * apps.
 */
public abstract class AbstractModelModule extends AbstractComponentInfo implements IComponent {

    /** Serial version id. */
    private static final long serialVersionUID = 1L;

    /** The translators set up so far, by their locale. */
    private transient Map<Locale, IComponentTranslator> translators;

    /**
     * {@inheritDoc}
     * <p>Disposes the translators set up so far.</p>
     */
    @Override
    public synchronized void dispose() {

        if (this.translators != null) {

            for (final IComponentTranslator translator : this.translators.values()) {

                translator.dispose();
            }
            this.translators = null;
        }
    }

    /**
     * {@inheritDoc}
     * <p>The icon is named like the module class.</p>
     */
    @Override
    public ImageResource getIconResource() {

        return new ImageResource(getClass());
    }

    /**
     * {@inheritDoc}
     * <p>
     * The translator reads the XML file named like the module class (see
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

    @Override
    public final Class<? extends AbstractModelModule> getType() {

        return getClass();
    }

    /**
     * {@inheritDoc}
     * <p>Model modules are always activated.</p>
     */
    @Override
    public boolean isActivated() {

        return true;
    }

}
