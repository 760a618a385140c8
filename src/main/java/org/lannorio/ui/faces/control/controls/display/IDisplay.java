package org.lannorio.ui.faces.control.controls.display;

import org.lannorio.ui.faces.container.layouter.ILayouter;
import org.lannorio.ui.faces.control.IControl;

/**
 * The abstract display interface.
 * <p>
 * Each display control holds a reference to a <code>ILayouter</code> that defines the layout of the graphical
 * content.
 */
public interface IDisplay
    extends IControl
{

    /** The layouter property. */
    public static final String PROPERTY_LAYOUTER = "layouter";

    /**
     * Returns the layouter.
     *
     * @return the layouter or <code>null</code> if none is defined
     */
    public ILayouter<?> getLayouter();

    /**
     * Sets the layouter.
     *
     * @param layouter the layouter
     */
    public void setLayouter(ILayouter<?> layouter);
}
