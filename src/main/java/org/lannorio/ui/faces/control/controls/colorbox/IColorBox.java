package org.lannorio.ui.faces.control.controls.colorbox;

import java.awt.Color;

import org.lannorio.ui.faces.control.controls.IInfoControl;

/**
 * The color box interface.
 * <p>
 * The color box displays a color.
 */
public interface IColorBox extends IInfoControl<Color>
{

    /** The color property. */
    public static final String PROPERTY_COLOR = "color";
}
