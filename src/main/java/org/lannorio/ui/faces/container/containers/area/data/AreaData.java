/*
 * Container data for areas, with no fields beyond its base; area factories use it as their data
 * type.
 */
package org.lannorio.ui.faces.container.containers.area.data;

import org.lannorio.ui.faces.container.data.AbstractUiContainerData;

public final class AreaData extends AbstractUiContainerData
{
  private static final long serialVersionUID = 1L;
}
