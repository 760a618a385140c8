/*
 * Swing-specific UI context that exposes the active look and feel; PLAF_BORDER is the UIManager
 * key under which SwingAuxContext stores its border.
 */
package org.lannorio.ui.swing.app.client.context;

import javax.swing.LookAndFeel;

import org.lannorio.ui.app.client.context.IGUIAuxContext;

public interface ISwingAuxContext extends IGUIAuxContext
{
  String PLAF_BORDER = "plaf.border";

  LookAndFeel getLookAndFeel();
}
