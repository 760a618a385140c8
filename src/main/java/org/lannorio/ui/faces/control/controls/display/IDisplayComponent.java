package org.lannorio.ui.faces.control.controls.display;

import java.awt.Dimension;
import java.awt.Rectangle;

import org.lannorio.structure.IRectangle;

/**
 * The display component interface.
 * <p>
 * Each component holds a reference to a <code>IKey</code> that acts as identifier.
 */
public interface IDisplayComponent
    extends IDisplayElement, IRectangle
{

    /**
     * Returns the maximum size.
     *
     * @return the maximum size
     */
    public Dimension getMaximumSize();

    /**
     * Returns the minimum size.
     *
     * @return the minimum size
     */
    public Dimension getMinimumSize();

    /**
     * Returns the preferred size.
     *
     * @return the preferred size
     */
    public Dimension getPreferredSize();

    /**
     * Sets the bounds.
     *
     * @param bounds the bounds
     */
    public void setBounds(Rectangle bounds);

    /**
     * Sets the maximum size.
     *
     * @param maximumSize the maximum size
     */
    public void setMaximumSize(Dimension maximumSize);

    /**
     * Sets the minimum size.
     *
     * @param minimumSize the minimum size
     */
    public void setMinimumSize(Dimension minimumSize);

    /**
     * Sets the preferred size.
     *
     * @param preferredSize the preferred size
     */
    public void setPreferredSize(Dimension preferredSize);

    /**
     * Sets the size.
     *
     * @param size the size
     */
    public void setSize(Dimension size);

    /**
     * Sets the size.
     *
     * @param width  the width
     * @param height the height
     */
    public void setSize(int width, int height);
}
