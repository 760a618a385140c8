package org.lannorio.ui.faces.control.controls.entitylink.data;

import org.lannorio.system.kind.KindId;
import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Control data representing an {@link IEntityLink}.
 * 
 */
@KindId(id = "entitylink")
public final class EntityLinkData extends AbstractControlData
{
	/** The serial version UID. */
	private static final long serialVersionUID = 1L;
}
