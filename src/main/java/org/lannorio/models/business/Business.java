package org.lannorio.models.business;

import org.lannorio.component.module.AbstractModelModule;
import org.lannorio.component.module.ModelModule;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * The {@code Business} class is the entry point for working with the
 * <i>Oasis Business Model</i>.
 *
 */
@ModelModule(shortKey="buns",
  copyrightYear=2020)
public final class Business extends AbstractModelModule {

  /** The serialization identifier. */
  private static final long serialVersionUID = 1L;


  /** The (singleton) instance. */
  public static final Business INSTANCE = new Business();


  /** Creates an instance of class {@link Business}. */
  @SuppressWarningsReason(reasons=Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
  private Business() {
    // The constructor is private, so INSTANCE is the only instance this class creates.
    super();
  }

}
