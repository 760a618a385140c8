package org.lannorio.ui.editor.settings;

import java.awt.Font;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

/**
 * The UI editor type definitions.
 */
public final class EditorSettings extends AbstractStringIdentifiedEntity
{
    // Constants
    /** Serial version uid */
    private static final long serialVersionUID = 1L;

    /** The maximal tab width (in spaces). */
    public static final byte MAX_TAB_WIDTH = (byte)8;

    /** The minimal tab width (in spaces). */
    public static final byte MIN_TAB_WIDTH = (byte)1;

    /** The font property. */
    public static final String PROPERTY_FONT = "font";

    /** The tab width property. */
    public static final String PROPERTY_TAB_WIDTH = "tabWidth";

    // Attributes
    @Value(defaultValue = "Courier New, PLAIN, 12", editable = true, nullable = false)
    private Font font;

    /**
     * Tab width is limited to 1..8 spaces by the public constants. The default of 4 lies inside
     * that range.
     */
    @ByteValidator(minValue = MIN_TAB_WIDTH, maxValue = MAX_TAB_WIDTH)
    @Value(defaultValue = "4", editable = true, nullable = false)
    private Byte tabWidth;

    // Operations
    /**
     * {@inheritDoc}
     */
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException
    {
        // Base state is copied first. This is a shallow copy, so the clone shares the same Font
        // instance.
        super.completeClone(clone);

        ((EditorSettings) clone).font = this.font;
        ((EditorSettings) clone).tabWidth = this.tabWidth;
    }

    /**
     * @return The current font.
     */
    public Font getFont()
    {
        return this.font;
    }

    /**
     * @return The current tab width.
     */
    public Byte getTabWidth()
    {
        return this.tabWidth;
    }

    /**
     * @param value The new font.
     */
    public void setFont(Font value)
    {
        this.font = value;
    }

    /**
     * @param value New value. Allowed to be null.
     */
    public void setTabWidth(Byte value)
    {
        // No range check is done here. Null and values outside MIN_TAB_WIDTH..MAX_TAB_WIDTH are
        // stored as given.
        this.tabWidth = value;
    }
}
