/*
 * Font value definition with a flag for binding only the font family name, which is off by
 * default.
 */
package org.lannorio.system.type.definition.attribute.value;

import java.awt.Font;

public interface IFontValueDefinition<T, V extends Font> extends IValueDefinition<T, V> {

    boolean DEFAULT_ONLY_FAMILYNAME_BINDING = false;

    String PROPERTY_ONLY_FAMILYNAME_BINDING = "onlyFamilyNameBinding";

    boolean isOnlyFamilyNameBinding();

}
