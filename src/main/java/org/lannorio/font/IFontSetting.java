package org.lannorio.font;

import org.lannorio.model.entity.entities.IStringIdentifiedEntity;

//=========================================================================
/**
 * Provides a contract for a setting that represents a font.
 *
 */
public interface IFontSetting extends IStringIdentifiedEntity {
    /**
     * Returns the name of the <b>family</b> property.
     *
     * @return the name of the <b>family</b> property.
     */
    public static final String PROPERTY_FONT_NAME = "font-name";

    /**
     * Returns the name of the <b>size</b> property.
     *
     * @return the name of the <b>size</b> property.
     */
    public static final String PROPERTY_FONT_SIZE = "font-size";

    /**
     * Returns the name of the <b>style</b> property.
     *
     * @return the name of the <b>style</b> property.
     */
    public static final String PROPERTY_FONT_STYLE = "font-style";

    /**
     * Returns the name of the family of fonts.
     *
     * @return the name of the family of fonts.
     */
    public abstract String getFamily();

    /**
     * Returns the point size of the font.
     *
     * @return the point size of the font.
     */
    public abstract int getSize();

    /**
     * Returns the style of the font.
     *
     * @return the style of the font.
     */
    public abstract FontStyle getStyle();
}
