package org.lannorio.i18n.translation;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.lannorio.app.context.IContext;
import org.lannorio.component.IComponent;
import org.lannorio.component.IComponentTranslator;
import org.lannorio.component.UnableToSetUpComponentTranslatorException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.UninitializedException;
import org.lannorio.value.Assertions;
import org.lannorio.xml.xpath.XPath;

/**
 * The translator. For further information, see the interface {@link ITranslator}.
 */
public final class Translator implements ITranslator {
    /** Universal version identifier for the {@link Translator} class. */
    private static final long serialVersionUID = 1L;

    /** The components whose the translation already failed. */
    private Set<Class<? extends IComponent>> alreadyDisplayedMissingComponentTranslatorException;

    /** The context and cannot be <code>null</code>. */
    private IContext context;

    /** The cache. Doesn't return <code>null</code> value. */
    private Map<String, String> cache;

    /**
     * Constructor - Builds a new instance of {@link Translator}.
     * 
     * @param context The context to use and cannot be <code>null</code>.
     * @throws IllegalArgumentException One of the given argument is missing.
     */
    public Translator(IContext context) throws IllegalArgumentException {
        // Memorize the arguments
        Assertions.assertNotNull("context", context);
        // Created lazily, on the first component whose translator set-up fails.
        this.alreadyDisplayedMissingComponentTranslatorException = null;
        // Holds the resolved value for each path string, including a fallback default when nothing
        // was found.
        this.cache = new HashMap<String, String>();
        this.context = context;
    }

    /**
     * @see IDisposable#dispose()
     */
    @Override
    public void dispose() {
        // Nothing to do
    }

    /**
     * @see ITranslator#getText(XPath, String)
     */
    @Override
    public String getText(XPath resourcePath, String defaultValue) {
        // Is the translator initialized ?
        if (!this.isInit()) {
            // isInit depends only on context being non-null, which the constructor asserts.
            throw new UninitializedException(this);
        }

        // Try to find the searched object in the cache
        String resourcePathAsString = resourcePath.toString();
        String result = null;
        // containsKey is used instead of a null check on get, because a null default can be cached
        // and must still count as a hit. Entries are keyed by path only, so the default of the
        // first lookup for a path is what later lookups of that path return, whatever default they
        // pass.
        if (!cache.containsKey(resourcePathAsString)) {
            // Try to find the component translator
            int componentsCount = this.context.getComponents().size();
            // Only the first IO failure is kept. It becomes the cause of the missing-translation
            // warning.
            IOException firstIoException = null;
            IComponentTranslator componentTranslator = null;

            // Launch the component translators, from the last component to the first one
            for (int i = componentsCount - 1; i >= 0; i--) {
                // Retrieve the component
                IComponent componentInfo = this.context.getComponents().get(i);

                // The loop runs from the last component down, so a later component's translation
                // takes precedence over an earlier one's.
                try {
                    // Find the component translator
                    componentTranslator = componentInfo.getTranslator(this.context, this.context.getI18NContext().getLocale());

                    // Is the component translator available ?
                    if (componentTranslator != null) {
                        // Find the translation value
                        result = componentTranslator.getText(resourcePath);

                        // Quit the loop if there is a result
                        if (StringUtilities.hasContent(result)) {
                            // A null or empty value keeps the search going. If no component has
                            // content, the default replaces result below and the miss is warned
                            // and cached.
                            break;
                        }
                    }
                } catch (IOException exception) {
                    // Update the first IO exception
                    if (firstIoException == null) {
                        // An IO failure in one component does not stop the lookup in the others.
                        firstIoException = exception;
                    }
                } catch (UnableToSetUpComponentTranslatorException exception) {
                    // Do we have to create the set of the components translators whose set up already failed ?
                    if (this.alreadyDisplayedMissingComponentTranslatorException == null) {
                        // A set-up failure is reported at debug level only once per component
                        // class for this translator instance. Repeats are silently skipped.
                        this.alreadyDisplayedMissingComponentTranslatorException = new HashSet<Class<? extends IComponent>>();
                    }

                    // Has the exception already been displayed ?
                    if (!this.alreadyDisplayedMissingComponentTranslatorException.contains(componentInfo.getClass())) {
                        // Display the missing translator error
                        this.context.getNotificationHandler().debugExc(this, exception);

                        // Memorize the component translator whose set up failed
                        this.alreadyDisplayedMissingComponentTranslatorException.add(componentInfo.getClass());
                    }
                }
            }

            // Has the translation value been found ?
            if (!StringUtilities.hasContent(result)) {
                // The translation is missing
                this.context.getNotificationHandler().warnExc(this, new MissingTranslationException(resourcePath, firstIoException));

                // Affect the default value
                result = defaultValue;
            }

            // Update the cache
            this.cache.put(resourcePathAsString, result);
        } else {
            // Read from cache
            result = this.cache.get(resourcePathAsString);
        }

        // Return the resulting value
        return result;
    }

    /**
     * @see IIsInit#isInit()
     */
    @Override
    public boolean isInit() {
        // Is the object properly initialized ?
        if (this.context != null) {
            // Initialization state is tied only to the presence of the context.
            return true;
        }

        // No
        return false;
    }

    /**
     * @see IContextProvider#getContext()
     */
    @Override
    public IContext getContext() {
        return this.context;
    }
}
