/*
 * Opens the folder of a file-system path with the desktop's default handler. A null location does
 * nothing, a null or missing file is rejected first, and any failure to open is rethrown as
 * UnreachableLocationException.
 */
package org.lannorio.system.location.locations;

import java.awt.Desktop;
import java.io.File;

import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.MissingFileException;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.system.location.AbstractLocalizer;
import org.lannorio.system.location.UnreachableLocationException;

public final class PathLocalizer
    extends AbstractLocalizer<Path> {

  public PathLocalizer(IContext context)
      throws IllegalArgumentException {
    super(context, Path.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void goToLocation(Path location)
      throws OperationCanceledByUserException, UnreachableLocationException {

    if (location != null) {

      File file = location.getFile();

      // This check runs before the desktop is touched, and the MissingFileException cause carries
      // the file, which may be null.
      if ((file == null) || !file.exists())
        throw new UnreachableLocationException(location, new MissingFileException(file));

      Desktop desktop = Desktop.getDesktop();
      // The absolute form is needed because a bare relative name such as "notes.txt" has no
      // parent, so getParentFile would return null.
      File directory = (file.isDirectory() ? file : file.getAbsoluteFile().getParentFile());

      try {
        desktop.open(directory);
      } catch (Throwable exception) {
        throw new UnreachableLocationException(location, exception);
      }
    }
  }
}
