/*
 * Swing implementation of the GUI auxiliary context. It holds the look and feel, lets the user
 * pick a path through a JFileChooser, and reports whether the theme is dark. The constructor
 * changes global UIManager state: it installs the look and feel if needed and registers a
 * dark-gray line border under PLAF_BORDER. The other methods only read the stored lookAndFeel
 * field or build their own chooser.
 */
package org.lannorio.ui.swing.app.client.context;

import com.formdev.flatlaf.FlatDarculaLaf;
import com.formdev.flatlaf.FlatDarkLaf;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.LineBorder;

import org.lannorio.app.context.IContext;
import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathType;
import org.lannorio.filesystem.path.FileTypeFilter;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.ui.app.client.AbstractFacesApp;
import org.lannorio.ui.app.client.context.GUIAuxContext;
import org.lannorio.ui.app.client.context.IGUIAuxContext;
import org.lannorio.ui.app.client.context.UiThemeType;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.window.IWindow;

public final class SwingAuxContext extends GUIAuxContext implements
  ISwingAuxContext
{
  private static final long serialVersionUID = 1L;

  /**
   * Set only in the constructor; getUiThemeType compares its exact class.
   */
  private LookAndFeel lookAndFeel;

  public SwingAuxContext(final IContext context, LookAndFeel lookAndFeel)
    throws IllegalArgumentException
  {
    super(context);

    // A null argument adopts the look and feel already installed, so the switch below is skipped.
    if (lookAndFeel == null)
    {
      this.lookAndFeel = UIManager.getLookAndFeel();
    }
    else
    {
      this.lookAndFeel = lookAndFeel;
    }

    // The comparison is by reference, so a look and feel is installed only when a different
    // instance is active. UnsupportedLookAndFeelException is rethrown as the unchecked
    // UnableToSetUpLookAndFeelException.
    if (UIManager.getLookAndFeel() != this.lookAndFeel)
    {
      try
      {
        UIManager.setLookAndFeel(this.lookAndFeel);
      }
      catch (final UnsupportedLookAndFeelException exception)
      {
        throw new UnableToSetUpLookAndFeelException(exception);
      }
    }

    // This runs on every construction and replaces any earlier UIManager value under this key.
    UIManager.put(PLAF_BORDER, new LineBorder(Color.DARK_GRAY));
  }

  @Override
  @SuppressWarningsReason(reasons = {
    Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure,
  Reason.Checkstyle_DefaultSwitchNotNecessaryBecauseAllEnumValuesAreConsidered })
  public File selectPath(final Object caller,
    final LocationSelectionPurpose purpose, final String purposeDescription,
    final File currentPath, final PathType pathType,
    final FileTypeFilter fileFilter) throws IllegalArgumentException,
    OperationCanceledByUserException
  {
    // A new chooser is created on each call, so no directory or selection carries over between
    // calls.
    final JFileChooser fileChooser = new JFileChooser();
    Component parent = null;
    File result = null;

    if (currentPath != null)
    {
      // An existing directory becomes the starting folder. Any other path, including one that does
      // not exist yet, is preselected as the file.
      if (currentPath.isDirectory())
      {
        fileChooser.setCurrentDirectory(currentPath);
      }
      else
      {
        fileChooser.setSelectedFile(currentPath);
      }
    }

    if (fileFilter != null)
    {
      fileChooser.setFileFilter(fileFilter);
    }

    // pathType is dereferenced without a null check, so callers must pass a non-null value.
    fileChooser.setFileSelectionMode(pathType
      .toJavaFileChooserSelectionMode());

    // A null purpose falls back to the default. Only Open shows an open dialog; every other
    // purpose shows a save dialog.
    final LocationSelectionPurpose purposeToUse =
      (purpose == null ? LocationSelectionPurpose.getDefault() : purpose);

    if (StringUtilities.hasContent(purposeDescription))
    {
      fileChooser.setDialogTitle(purposeDescription);
    }

    // Resolves the dialog's parent. A Component is used directly, an app contributes its main
    // window, and a controller contributes its view, each only when that object is a Component. In
    // every other case the parent stays null.
    if (caller != null)
    {
      if (caller instanceof Component)
      {
        parent = (Component) caller;
      }
      else if (caller instanceof AbstractFacesApp<?, ?, ?, ?>)
      {
        final IWindow mainWindow =
          ((IGUIAuxContext) ((AbstractFacesApp<?, ?, ?, ?>) caller)
            .getUIContext()).getMainWindow();

        if (mainWindow instanceof Component)
        {
          parent = (Component) mainWindow;
        }
      }
      else if (caller instanceof IController)
      {
        if (((IController) caller).getView() instanceof Component)
        {
          parent = (Component) ((IController) caller).getView();
        }
      }
    }

    // APPROVE_OPTION returns the chosen file and CANCEL_OPTION throws
    // OperationCanceledByUserException. Any other return code leaves the result null.
    switch (purposeToUse == LocationSelectionPurpose.Open ? fileChooser
      .showOpenDialog(parent) : fileChooser.showSaveDialog(parent))
    {
      case JFileChooser.APPROVE_OPTION:
        result = fileChooser.getSelectedFile();
        break;
      case JFileChooser.CANCEL_OPTION:
        throw new OperationCanceledByUserException();
    }

    return result;
  }

  @Override
  public LookAndFeel getLookAndFeel()
  {
    return this.lookAndFeel;
  }

  @Override
  public UiThemeType getUiThemeType()
  {
    final UiThemeType result;

    // Matching is by exact class, so only FlatDarkLaf and FlatDarculaLaf report DarkTheme. Their
    // subclasses and every other look and feel report LightTheme.
    if (FlatDarkLaf.class.equals(this.lookAndFeel.getClass())
      || FlatDarculaLaf.class.equals(this.lookAndFeel.getClass()))
    {
      result = UiThemeType.DarkTheme;
    }
    else
    {
      result = UiThemeType.LightTheme;
    }

    return result;
  }
}
