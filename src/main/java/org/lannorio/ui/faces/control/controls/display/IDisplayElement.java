package org.lannorio.ui.faces.control.controls.display;

import java.awt.Graphics;
import java.awt.Point;

import org.lannorio.structure.IPoint;
import org.lannorio.system.INamedObject;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * The display element interface.
 * <p>
 * Each component holds a reference to a <code>IKey</code> that acts as identifier.
 */
public interface IDisplayElement
    extends IKeyOwner<IKey>, INamedObject, IPoint
{

    /**
     * Paints the element.
     *
     * @param graphics the graphics context
     */
    public void paint(Graphics graphics);

    /**
     * Sets the location.
     *
     * @param x the x coordinate
     * @param y the y coordinate
     */
    public void setLocation(int x, int y);

    /**
     * Sets the location.
     *
     * @param location the location
     */
    public void setLocation(Point location);
}
