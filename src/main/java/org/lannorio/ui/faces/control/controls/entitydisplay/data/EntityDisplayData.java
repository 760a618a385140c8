package org.lannorio.ui.faces.control.controls.entitydisplay.data;

import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * The {@link IControlData} implementation of an {@link IEntityDisplay}.
 */
public final class EntityDisplayData extends AbstractControlData
{
	// FIELDS

	private static final long serialVersionUID = 1L;
}
