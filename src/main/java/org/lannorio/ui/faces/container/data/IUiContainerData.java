package org.lannorio.ui.faces.container.data;

import org.lannorio.ui.faces.component.data.IUiComponentData;

/**
 * Data for an {@link org.lannorio.ui.faces.container.IUiContainer}.
 */
public interface IUiContainerData extends IUiComponentData
{
    /** Property name. */
    String PROPERTY_OPAQUE = "opaque";

    /**
     * @return the opaque flag: {@code true} if the container is opaque (hides what is behind it)
     */
    Boolean isOpaque();

    /**
     * Sets whether the container is opaque, i.e. hides what is behind it.
     *
     * @param value The opaque-flag.
     */
    void setOpaque(Boolean value);
}
