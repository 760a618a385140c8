package org.lannorio.component;

import org.lannorio.system.INamedObject;
import org.lannorio.value.key.IKeyOwner;

/**
 * Interface of the the identifying constant meta-information of a runtime
 * component.
 */
public interface IComponentId extends IKeyOwner<String>, INamedObject {

    /**
     * JavaBeans-property of the property named 'shortKey'.
     * @see IComponentId#getShortKey()
     */
    String PROPERTY_SHORT_KEY = "shortKey";

    /**
     * Redeclared so the key is exposed here as a String, matching the IKeyOwner<String> binding.
     * getName is redeclared alongside it.
     */
    @Override
    String getKey();

    @Override
    String getName();

    /**
     * Retrieve the short-key of the component.
     * @return The short-key of the component.
     * @see #PROPERTY_SHORT_KEY
     */
    String getShortKey();

}
