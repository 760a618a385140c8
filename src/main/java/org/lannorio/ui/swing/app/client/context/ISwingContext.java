/*
 * Application context that narrows getUIContext to the Swing auxiliary context; its deprecated
 * PLAF_BORDER holds the same key as ISwingAuxContext.PLAF_BORDER.
 */
package org.lannorio.ui.swing.app.client.context;

import org.lannorio.ui.app.client.context.IUIContext;

public interface ISwingContext extends IUIContext
{
  @Deprecated
  String PLAF_BORDER = "plaf.border";

  @Override
  ISwingAuxContext getUIContext();
}
