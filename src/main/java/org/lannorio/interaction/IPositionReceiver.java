package org.lannorio.interaction;

import java.awt.Point;

/**
 * An object whose position can be read, and set either by separate coordinates or by a point.
 */
public interface IPositionReceiver {

    /**
     * Returns the position.
     *
     * @return the position.
     */
    public Point getPosition();

    /**
     * Sets the position.
     *
     * @param value the desired x-coordinate.
     * @param value2 the desired y-coordinate.
     */
    public void setPosition(int value, int value2);

    /**
     * Sets the position of an object to the desired point.
     *
     * @param point the desired position.
     */
    public void setPosition(Point point);
}
