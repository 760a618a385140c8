/*
 * Base for localizers: it keeps the context and the location class that a subclass passes in, and
 * rejects null for either at construction. It returns both through final getters, so each subclass
 * only supplies goToLocation.
 */
package org.lannorio.system.location;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.value.Assertions;

public abstract class AbstractLocalizer<L extends ILocation>
    implements IContextProvider, ILocalizer<L> {

  protected IContext context;
  /**
   * Returned by getType, for example Path.class for PathLocalizer; it is not tied to L by the
   * compiler.
   */
  private Class<?> locationType;

  protected AbstractLocalizer(IContext context, Class<?> locationType)
      throws IllegalArgumentException {
    super();
    Assertions.assertNotNull("context", context);
    Assertions.assertNotNull("locationType", locationType);
    this.context = context;
    this.locationType = locationType;
  }

  @Override
  public final IContext getContext() {
    return this.context;
  }

  @Override
  public final Class<?> getType() {
    return this.locationType;
  }
}
