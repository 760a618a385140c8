package org.lannorio.component.properties;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * Static helpers that fill properties objects from string values and then validate every property.
 */
public final class PropertiesUtilities
{
    /**
     * The private constructor keeps this utility class from being instantiated.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private PropertiesUtilities()
    {
    }

    /**
     * Sets the given values on the properties and checks all property values.
     * 
     * @param context
     *            The context to get the defined values from.
     * @param properties
     *            The properties to complete.
     * @param values
     *            The values to set. May be <code>null</code>. A value may be
     *            <code>null</code> or an empty string to keep the default value.
     * @return The completed properties.
     * @throws InvalidPropertiesException
     *             At least one property could not be completed.
     */
    public static <P> P completeProperties(IContext context, Class<P> type, P properties, Map<String, String> values) throws InvalidPropertiesException
    {
        return completeProperties(context.getTypeContext().getTypeDefinition(type), properties, values);
    }

    /**
     * Only instantiable types are handled. For null, interfaces, Object or Void the given object,
     * even null, is returned unchanged and unchecked. Errors from setting and checking are
     * collected and thrown together.
     */
    public static <P> P completeProperties(TypeDefinition<P> typeDefinition, P properties, Map<String, String> values) throws InvalidPropertiesException
    {
        P result = properties;

        if (isInstantiablePropertiesType(typeDefinition.getType())) {
            List<InvalidPropertyException> errors = new ArrayList<>();

            if (result == null) {
                // Without a given object a new instance is created, so the result is non-null for
                // instantiable types.
                result = typeDefinition.createInstance(true, false);
            }

            if (CollectionUtilities.hasContent(typeDefinition.getValueDefinitions())) {
                // Without values only the check pass runs, so existing and default values are
                // still validated.
                if (CollectionUtilities.hasContent(values)) {
                    // first set values
                    for (IValueDefinition<P, ?> valueDefinition : typeDefinition.getValueDefinitions()) {
                        String propertyName = valueDefinition.getSettingName();

                        // Only keys equal to a setting name are used. Other keys in the map are
                        // ignored, and absent keys keep the current value.
                        if (values.containsKey(propertyName)) {
                            String propertyValue = values.get(propertyName);

                            try {
                                valueDefinition.setValueAsString(result, propertyValue);
                            } catch (InvalidFormatException exception) {
                                // A null or empty value that fails to parse keeps the default
                                // instead of counting as an error. The check pass below still
                                // validates it.
                                if (!StringUtilities.hasContent(propertyValue) && valueDefinition.hasDefaultValue()) {
                                    // use default value
                                } else {
                                    errors.add(new InvalidPropertyException(valueDefinition, exception));
                                }
                            }
                        }
                    }
                }

                // check all values
                for (IValueDefinition<P, ?> valueDefinition : typeDefinition.getValueDefinitions()) {
                    // Every property is checked, including ones whose setting failed, so one
                    // property may be reported twice.
                    Throwable error = valueDefinition.check(result, valueDefinition.getValue(result));

                    if (error != null) {
                        errors.add(new InvalidPropertyException(valueDefinition, error));
                    }
                }
            }

            if (CollectionUtilities.hasContent(errors)) {
                throw new InvalidPropertiesException(errors);
            }
        }

        return result;
    }

    public static <P> P createProperties(IContext context, Class<P> type, Map<String, String> values) throws InvalidPropertiesException
    {
        return createProperties(context.getTypeContext().getTypeDefinition(type), values);
    }

    public static <P> P createProperties(TypeDefinition<P> typeDefinition, Map<String, String> values) throws InvalidPropertiesException
    {
        return completeProperties(typeDefinition, null, values);
    }

    /**
     * Checks if the specified class denotes an object class that describes
     * property class, i.e. a class which is instantiable.
     * 
     * @param type
     *            The class to check. May be <code>null</code>.
     * @return <code>true</code> if the class is a valid properties class.
     */
    public static boolean isInstantiablePropertiesType(Class<?> type)
    {
        // Null, interfaces, Object and Void count as not instantiable. Every other class passes.
        return type == null ? false : (!type.isInterface() && !Object.class.equals(type) && !Void.class.equals(type));
    }
}
