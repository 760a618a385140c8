package org.lannorio.ui.faces.control.controls.entitylabel;

import org.lannorio.model.content.IContentOwner;
import org.lannorio.ui.faces.control.IControl;

/**
 * The interface of a UI widget that can display the {@link #getContent() content} of an {@link IEntity}.
 */
public interface IEntityLabel extends IContentOwner, IControl
{
	// no additional members
}
