/*
 * Localizer for entity locations that does not navigate. For a non-null entity, goToLocation
 * passes a NotImplementedMethodException to the context's notification handler at debug level
 * instead of throwing it, and a null entity is ignored.
 */
package org.lannorio.system.location.locations;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.system.location.AbstractLocalizer;
import org.lannorio.system.location.UnreachableLocationException;

public final class EntityLocalizer
    extends AbstractLocalizer<Entity> {

  public EntityLocalizer(IContext context)
      throws IllegalArgumentException {
    super(context, Entity.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void goToLocation(Entity location)
      throws OperationCanceledByUserException, UnreachableLocationException {
    // The context field is set in the superclass constructor, where it was checked against null.
    if (location != null)
      this.context.getNotificationHandler().debug(this, new NotImplementedMethodException(this.getClass(), "goToLocation(Entity)"));
  }
}
