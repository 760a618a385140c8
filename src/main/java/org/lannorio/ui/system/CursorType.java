/*
 * Pairs each cursor kind with a java.awt.Cursor type constant, which toInt returns so callers can
 * hand the constant's int to AWT.
 */
package org.lannorio.ui.system;

public enum CursorType {
    CrossHair (java.awt.Cursor.CROSSHAIR_CURSOR),
    Custom (java.awt.Cursor.CUSTOM_CURSOR),
    Default (java.awt.Cursor.DEFAULT_CURSOR),
    EastResize (java.awt.Cursor.E_RESIZE_CURSOR),
    Hand (java.awt.Cursor.HAND_CURSOR),
    Move (java.awt.Cursor.MOVE_CURSOR),
    NorthEastResize (java.awt.Cursor.NE_RESIZE_CURSOR),
    NorthResize (java.awt.Cursor.N_RESIZE_CURSOR),
    NorthWestResize (java.awt.Cursor.NW_RESIZE_CURSOR),
    SouthEastResize (java.awt.Cursor.SE_RESIZE_CURSOR),
    SouthResize (java.awt.Cursor.S_RESIZE_CURSOR),
    SouthWestResize (java.awt.Cursor.SW_RESIZE_CURSOR),
    Text (java.awt.Cursor.TEXT_CURSOR),
    Wait (java.awt.Cursor.WAIT_CURSOR),
    WestResize (java.awt.Cursor.W_RESIZE_CURSOR),
    ;


    /**
     * Set once by the constructor from the constant list and never changed afterwards.
     */
    private final int value;
    private CursorType(int val) {
        this.value = val;
    }

    /**
     * Returns the value of this object as an int.
     */
    public int toInt() {
        // Gives back the stored java.awt.Cursor constant as is, so Default yields
        // Cursor.DEFAULT_CURSOR.
        return value;
    }
}
