/*
 * Builds and validates parameter objects from string properties through the type definitions of
 * the context's type context. createParameters creates an instance of the parameter type, sets
 * each value whose setting name appears in the properties map, then checks every value. It gathers
 * all failures and throws them together. isValid leaves the check of an existing parameter object
 * to its type definition.
 */
package org.lannorio.modeldefinition.parameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;

public final class ParameterUtilities
{
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private ParameterUtilities()
    {}

    /**
     * Returns NoParameters.INSTANCE for Object; otherwise it returns a filled instance or throws
     * InvalidParametersException listing every invalid parameter found.
     */
    public static <P> P createParameters(IContext context,
                                         Class<P> parametersType,
                                         Map<String, String> properties)
    throws InvalidParametersException
    {
        final P result;

        /*
         * Shortcut.
         */
        if (Object.class.equals(parametersType))
        {
            /*
             * 'Object' means 'no parameters', so choose the singleton of 'NoParameters'.
             */
            @SuppressWarnings("unchecked")
            final P resultAsP = (P)NoParameters.INSTANCE;

            result = resultAsP;
        }
        else
        {
            // Errors are collected rather than thrown at once, so a caller sees every bad
            // parameter in one exception.
            final List<InvalidParameterException> errors = new ArrayList<>();

            /*
             * Get the type definition of the parameters.
             */
            final TypeDefinition<P> typeDefinition = context.getTypeContext().getTypeDefinition(parametersType);

            /*
             * Create the parameters container.
             */
            result = typeDefinition.createInstance(true, false);

            /*
             * Initialize "external" attributes.
             */
            if (CollectionUtilities.hasContent(properties))
            {
                // Properties are matched by each definition's setting name; a definition without
                // an entry gets a null value here.
                for (IValueDefinition<P, ?> valueDefinition : typeDefinition.getValueDefinitions())
                {
                    final String propertyName = valueDefinition.getSettingName();
                    final String propertyValue = properties.get(propertyName);

                    final Throwable error = valueDefinition.checkAsString(result, propertyValue);

                    if (error != null)
                    {
                        /*
                         * If the value has no content, ignore the error in case there is a default value.
                         */
                        if (!StringUtilities.hasContent(propertyValue) && valueDefinition.hasDefaultValue())
                        {
                            // A blank or missing value with a default is skipped without setting
                            // it, so the instance keeps what createInstance gave it.
                            continue;
                        }

                        errors.add(new InvalidParameterException(valueDefinition, error));
                        // A value that failed the string check is never set, so the error is
                        // recorded and the loop moves on.
                        continue;
                    }

                    try
                    {
                        valueDefinition.setValueAsString(result, propertyValue);
                    }
                    catch (InvalidFormatException exception)
                    {
                        // checkAsString has just accepted this string, so a format failure here is
                        // treated as fatal rather than as a user error.
                        throw new FatalException(exception);
                    }
                }
            }

            /*
             * Check each value definition for each parameter for correctness.
             */
            for (@SuppressWarnings("rawtypes") IValueDefinition valueDefinition : typeDefinition.getValueDefinitions())
            {
                // This pass runs even when properties is empty, so values never supplied and
                // defaults are checked too.
                @SuppressWarnings("unchecked")
                final Object value = valueDefinition.getValue(result);

                @SuppressWarnings("unchecked")
                final Throwable error = valueDefinition.check(result, value);

                if (error != null)
                {
                    errors.add(new InvalidParameterException(valueDefinition, error));
                }
            }

            /*
             * Any error?
             */
            if (CollectionUtilities.hasContent(errors))
            {
                // Thrown only after both passes, carrying every collected error at once.
                throw new InvalidParametersException(errors);
            }
        }

        return result;
    }

    public static <P> boolean isValid(IContext context, P parameters)
    throws IllegalArgumentException
    {
        boolean result;

        /*
         * Checks.
         */
        Assertions.assertNotNull("context", context);

        // A null parameter object counts as valid and needs no type lookup.
        if (parameters == null)
        {
            /*
             * Without parameters, the call is always valid.
             */
            result = true;
        }
        else
        {
            // Looks up the definition by the object's runtime class, not by the static type P.
            @SuppressWarnings("unchecked")
            final TypeDefinition<P> typeDefinition = context.getTypeContext().getTypeDefinition((Class<P>)parameters.getClass());
            result = typeDefinition.isValid(parameters);
        }

        return result;
    }
}
