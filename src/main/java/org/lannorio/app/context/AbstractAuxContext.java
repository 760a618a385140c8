/*
 * Base for helper contexts that are tied to one owning context. The constructor checks that the
 * context is not null, stores it through initAttributes and then, unless asked to defer, calls
 * initInstance, so subclasses extend these two hooks in that order. createInstance builds objects
 * reflectively from a type's public constructors, passing the stored context, a flavors array, or
 * both, and falls back to a no-argument constructor. getSuitableContextType widens which context
 * parameter type it matches.
 */
package org.lannorio.app.context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.Assertions;

public abstract class AbstractAuxContext<X extends IContext> implements IAuxContext {

    /** Serialisierungs-Index für diese Klasse. */
    private static final long serialVersionUID = 1L;

    protected X               context;

    /**
     * Both hooks run from this constructor before any subclass constructor body, so overrides must
     * not rely on fields the subclass assigns there.
     */
    protected AbstractAuxContext(final X context, final boolean suspendInit)
        throws IllegalArgumentException {

        Assertions.assertNotNull("context", context);

        initAttributes(context);
        // With suspendInit true, initInstance is skipped and has to be invoked later by whoever
        // needs it.
        if (suspendInit == false) {
            initInstance(context);
        }
    }

    /**
     * Erzeugt einen Wert des angegeben Typs.
     * 
     * @param type interface oder class
     * @return Wert
     * @throws InstantiationException
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
    protected final <T> T createInstance(final Class<T> type, final String... flavors)
        throws InstantiationException {

        Constructor<T> defaultConstructor = null;
        T result = null;

        try {
            // getConstructors returns public constructors in no guaranteed order, so when several
            // fit, the first one met wins; a no-argument constructor is only remembered, and used
            // only if nothing else matched.
            for (final Constructor<?> constructor : type.getConstructors()) {

                final Class<?>[] parameters = constructor.getParameterTypes();

                if (parameters.length == 0) {
                    defaultConstructor = (Constructor<T>) constructor;
                }
                else if (parameters.length == 1) {

                    if (IContext.class.equals(parameters[0])) {
                        result = (T) constructor.newInstance(this.context);
                        break;
                    }
                    if (getSuitableContextType().equals(parameters[0])) {
                        result = (T) constructor.newInstance(this.context);
                        break;
                    }
                    if (String[].class.equals(parameters[0])) {
                        // The cast to Object passes the whole array as the single argument instead
                        // of spreading it as varargs.
                        result = (T) constructor.newInstance((Object) flavors);
                        break;
                    }
                }
                else if (parameters.length == 2) {
                    if (String[].class.equals(parameters[1])) {
                        if (IContext.class.equals(parameters[0])) {
                            result = (T) constructor.newInstance(this.context, flavors);
                            break;
                        }
                        if (getSuitableContextType().equals(parameters[0])) {
                            result = (T) constructor.newInstance(this.context, flavors);
                            break;
                        }
                    }
                }
            }
            if ((result == null) && (defaultConstructor != null)) {
                result = defaultConstructor.newInstance();
            }
        }
        catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
            throw new FatalException(exception);
        }

        // Reached when no constructor fits, for example a type whose only public constructor takes
        // an Integer, or an interface, which has no constructors.
        if (result == null) {
            throw new InstantiationException();
        }

        return result;
    }

    /** {@inheritDoc} <br>
     * Gibt Speicher frei. <br>
     * Standard: Keine Operation. */
    @Override
    public void dispose() {
        // empty
    }

    /**
     * Initialisiert die Instanzattribute.
     * 
     * @precondition Der übergebene Kontextparamter ist gesetzt.
     * @param context Kontext.
     */
    protected void initAttributes(final X context) {

        this.context = context;
    }

    @SuppressWarnings("unused")
    protected void initInstance(final X context) {
    }

    @Override
    public final X getContext() {
        return this.context;
    }

    /**
     * createInstance compares this with equals, so only constructors declaring exactly IContext or
     * exactly this type receive the context; a subtype or supertype parameter is not matched.
     */
    protected Class<? extends IContext> getSuitableContextType() {
        return IContext.class;
    }
}
