/*
 * Target of the consumeKey command: receives the key event to consume.
 */
package org.lannorio.ui.faces.container.actions;

import java.awt.event.KeyEvent;

import org.lannorio.command.ICommandTarget;

public interface ICommandTargetConsumeKey extends ICommandTarget
{
//	-- Methods --
  public void consumeKey(KeyEvent event);
}
