package org.lannorio.csl;

import java.io.Serializable;
import java.util.Collection;

/**
 * Provider interface for {@code CslAttribute} values. It is a key-value-mapping
 * of {@code String} keys and concrete {@code CslAttribute} values.
 */
public interface ICslAttributeProvider extends Serializable
{
    /**
     * Gets a flag indicating whether the current {@code ICslAttributeProvider} contains attribute values.
     * 
     * @return True if attribute values exists, otherwise false.
     */
    boolean hasAttributes();

    /**
     * Gets an attribute value by its key.
     * 
     * @param key   The key to search for.
     * @return      The found attribute value.
     * @throws IllegalArgumentException
     */
    CslAttribute getAttribute(String key)
        throws IllegalArgumentException;

    /**
     * Gets the collection of attribute values contained in the current {@code ICslAttributeProvider}.
     * 
     * @return The collection of attribute values.
     */
    Collection<CslAttribute> getAttributes();
}
