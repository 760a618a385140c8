/*
 * Contract that every decorator class resolved for a navigable control must satisfy, covering
 * context access, disposal and init state.
 */
package org.lannorio.ui.faces.control.controls.abstractnavigable;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.system.IDisposable;
import org.lannorio.system.IIsInit;
import org.lannorio.ui.faces.IFacesElement;

public interface IContentModelDecorator extends IContextProvider, IDisposable, IFacesElement, IIsInit {

}
