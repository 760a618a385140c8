/*
 * Color value definition with an alpha-channel flag, whose default is false and whose property key
 * is alphaColor.
 */
package org.lannorio.system.type.definition.attribute.value;

import java.awt.Color;

public interface IColorValueDefinition<T, V extends Color> extends IValueDefinition<T, V> {

    boolean DEFAULT_ALPHA_COLOR = false;

    String PROPERTY_ALPHA_COLOR = "alphaColor";

    boolean isAlphaColor();

}
