/*
 * Opens a URI location in the desktop's default browser. A null location, or a link that
 * NetUtilities.toUri turns into null, returns without any action. Failures from browse are
 * rethrown as UnreachableLocationException.
 */
package org.lannorio.system.location.locations;

import java.awt.Desktop;
import java.net.URI;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.net.NetUtilities;
import org.lannorio.system.location.AbstractLocalizer;
import org.lannorio.system.location.UnreachableLocationException;

public final class UriLocalizer
    extends AbstractLocalizer<Uri> {

  public UriLocalizer(IContext context)
      throws IllegalArgumentException {
    super(context, Uri.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void goToLocation(Uri location)
      throws OperationCanceledByUserException, UnreachableLocationException {

    if (location != null) {

      URI uri = NetUtilities.toUri(location.getLink());

      // Unlike PathLocalizer, which throws for a missing file, an unusable link is skipped without
      // any error.
      if (uri != null) {
        Desktop desktop = Desktop.getDesktop();
        try {
          desktop.browse(uri);
        } catch (Throwable exception) {
          throw new UnreachableLocationException(location, exception);
        }
      }
    }
  }
}
