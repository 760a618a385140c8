/*
 * Command named consumeKey that carries one key event to a target implementing
 * consumeKey(KeyEvent), handing context, name, target and event to CallbackCommand.
 */
package org.lannorio.ui.faces.container.actions;

import java.awt.event.KeyEvent;

import org.lannorio.app.context.IContext;
import org.lannorio.command.CallbackCommand;
import org.lannorio.command.MissingCommandException;
import org.lannorio.value.Assertions;

public final class CommandConsumeKey extends CallbackCommand
{
  private static final long serialVersionUID = 1L;
//	-- Constants --
  public static final String NAME = "consumeKey";

//	-- Constructors --
  public CommandConsumeKey(IContext context,
                           ICommandTargetConsumeKey target,
                           KeyEvent event)
          throws MissingCommandException
  {
    super(context, NAME, target, event);
    Assertions.assertNotNull("event", event);
  }

//	-- Methods --
  @Override
  protected Class<?>[] getParameterTypes(Object... arguments)
  {
    // One KeyEvent parameter type whatever the arguments, matching the target's consumeKey
    // signature.
    return new Class[]{KeyEvent.class};
  }
}
