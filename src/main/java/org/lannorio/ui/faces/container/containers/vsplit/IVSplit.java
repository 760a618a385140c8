package org.lannorio.ui.faces.container.containers.vsplit;

import org.lannorio.ui.faces.component.ILayoutableUiComponent;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.containers.vsplit.layouter.VSplitPosition;
import org.lannorio.ui.faces.view.IView;

/**
 * Interface for a vertical split container.
 */
public interface IVSplit extends ILayoutableUiComponent, IView
{
    /**
     * @return the left element
     */
    IUiComponent getLeft();

    /**
     * @return the right element
     */
    IUiComponent getRight();

    /**
     * @return the component to be aligned
     */
    VSplitPosition getSplitAlignment();

    /**
     * Sets the left element
     *
     * @param component The component to become the left element
     */
    void setLeft(IUiComponent component);

    /**
     * Sets the right element
     *
     * @param component The component to become the right element
     */
    void setRight(IUiComponent component);

    /**
     * Sets the alignment for the split.
     *
     * @param value Defines which component to split (i.e. to align). The other component expands.
     *
     * @throws IllegalArgumentException if the value is not accepted
     */
    void setSplitAlignment(VSplitPosition value) throws IllegalArgumentException;
}
