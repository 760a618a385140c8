package org.lannorio.ui.faces.control.controls.entitylabel.data;

import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * The {@link IControlData} implementation of an {@link IEntityLabel}.
 */
public final class EntityLabelData extends AbstractControlData
{
	// FIELDS

	private static final long serialVersionUID = 1L;
}
