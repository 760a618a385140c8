package org.lannorio.ui.faces.menu.menuelements.contextmenu;

import org.lannorio.ui.faces.IFacesElement;

/**
 * Interface {@link IContextMenuAdjuster}.
 */
public interface IContextMenuAdjuster extends IFacesElement {

    /**
     * Method adjust.
     *
     * @param contextMenu {@link ContextMenu}; has to be passed,
     */
    public void adjust(ContextMenu contextMenu);
}
