package org.lannorio.ui.faces.container.containers.vsplit.layouter;

/**
 * Defines the left or right section for a vertical split (e.g. where to add an element). This
 * values can also be used to align the left respectively right element.
 */
public enum VSplitPosition
{
    /** Adds the element to the left. */
    Left,
    /** Adds the element to the right. */
    Right
}
