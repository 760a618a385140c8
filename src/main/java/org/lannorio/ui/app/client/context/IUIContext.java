/*
 * Client application context whose UI context is narrowed to the GUI auxiliary context type.
 */
package org.lannorio.ui.app.client.context;

import org.lannorio.app.client.context.IClientAppContext;

public interface IUIContext extends IClientAppContext
{
    @Override
    public IGUIAuxContext getUIContext();
}
