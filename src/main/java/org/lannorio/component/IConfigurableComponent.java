package org.lannorio.component;

import java.util.Map;

import org.lannorio.component.properties.InvalidPropertiesException;

/**
 * Definition of service provider of hosted component that have but don't
 * need a configuration.
 * @param <C> The type of the configuration to handle.
 */
public interface IConfigurableComponent<C> extends IComponent {

    /**
     * The character to separate the key-elements of a configuration key.
     */
    char CONFIGURATION_KEY_ELEMENT_SEPARATOR = '|';

    /**
     * Try to complete the configuration by the passed configuration
     * properties (if required). If the needed configuration consists
     * of several property fields, any field should be identify by
     * joining them with the default separator ('|') and providing
     * them as the property's key (requesting the component for it).
     * @param configurationProperties Configuration properties to
     * incorporate. Should be empty if not required.
     * @return The completed configuration or null if the component
     * needs no configuration or couldn't be auto-configured.
     * @throws InvalidPropertiesException If properties are invalid.
     */
    C completeConfiguration(Map<String, String> configurationProperties)
            throws InvalidPropertiesException;

    /**
     * Check if the providing component has a configuration.
     * @return Whether or not the providing component has a configuration.
     */
    boolean hasConfiguration();

    /**
     * Retrieve the configuration of the providing component.
     * @return The configuration or null if the component isn't configured.
     */
    C getConfiguration();

    /**
     * Retrieve the needed configuration-object's type.
     * @return The needed configuration-object's type.
     */
    Class<C> getConfigurationType();

}
