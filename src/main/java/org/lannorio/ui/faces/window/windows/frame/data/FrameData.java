/*
 * Describes a frame window; it adds no fields, so its values and cloning come from
 * AbstractWindowData.
 */
package org.lannorio.ui.faces.window.windows.frame.data;

import org.lannorio.ui.faces.window.data.AbstractWindowData;

/** La description d'un cadre.
 * 
 */
public final class FrameData extends AbstractWindowData {

	private static final long serialVersionUID = 1L;

}
