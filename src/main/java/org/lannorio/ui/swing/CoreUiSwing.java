/*
 * Registers the Swing UI layer as a core module under the short key "swing". AbstractSwingFacesApp
 * adds the shared INSTANCE to its component list, and the private constructor keeps outside code
 * from creating further instances.
 */
package org.lannorio.ui.swing;

import org.lannorio.component.module.AbstractCoreModule;
import org.lannorio.component.module.CoreModule;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

@CoreModule(copyrightYear = 2010, shortKey = "swing")
public final class CoreUiSwing extends AbstractCoreModule
{
  private static final long serialVersionUID = 1L;

  public static final CoreUiSwing INSTANCE = new CoreUiSwing();

  @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes })
  private CoreUiSwing()
  {
    super();
  }
}
