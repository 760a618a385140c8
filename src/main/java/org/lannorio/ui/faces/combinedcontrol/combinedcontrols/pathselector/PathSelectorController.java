package org.lannorio.ui.faces.combinedcontrol.combinedcontrols.pathselector;

import java.io.File;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathType;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.controls.text.IText;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.value.Assertions;
import org.lannorio.value.IValueOwner;
import org.lannorio.value.event.IValueUpdatedEventSender;
import org.lannorio.value.event.ValueUpdatedEvent;

/**
 * This class implements the {@link IPathSelector} {@link IController} and manages its {@link IView}.
 * <p>
 * On the view there is an {@link IText} (identified by {@link #COMPONENT_PATH}).
 */
public final class PathSelectorController extends AbstractController implements IValueOwner<File>,
      IValueUpdatedEventSender {

   /**
    * The identifier of the {@link ICommand} for jumping to the selected path in the system explorer.
    */
   public static final String COMMAND_JUMP_TO_PATH = "jumpToPath";

   /**
    * The identifier of the {@link ICommand} for selecting the path.
    */
   public static final String COMMAND_SELECT_PATH = "selectPath";

   /**
    * The identifier of the {@link IText}-{@link IUiComponent} for displaying the path.
    */
   public static final String COMPONENT_PATH = "path";

   /**
    * Whether the controller is enabled.
    */
   private boolean enabled;

   /**
    * The {@link LocationSelectionPurpose} of the controller.
    */
   private LocationSelectionPurpose purpose;

   /**
    * The title of the controller.
    */
   private String title;

   /**
    * The {@link PathType} to select.
    */
   private PathType type;

   /**
    * The value of the controller.
    */
   private File value;

   /**
    * Creates a new instance of the class.
    *
    * @param context
    *           The context. Can be <code>null</code>.
    * @param viewFactory
    *           The {@link IViewFactory} for creating the managed {@link IView}. Must not be <code>null</code>.
    * @throws IllegalArgumentException
    *            If a non-<code>null</code>-mandatory argument is <code>null</code>.
    */
   public PathSelectorController(final IUIContext context, final IViewFactory viewFactory) {
      // This controller never has an owner.
      super(context, viewFactory, null, false);
   }

   /**
    * Opens the displayed path in the system explorer.
    */
   public void jumpToPath() {
      ModelViewControllerUtilities.openPathInSystemExplorer(this, COMPONENT_PATH);
   }

   /**
    * Lets the user select a path, starting at the currently displayed one, and takes it as the new value.
    */
   public void selectPath() {
      File newValue = null;
      final IText textComponent = (IText) getView().findSubComponent(COMPONENT_PATH);
      final String value = textComponent.getValue();

      File currentPath;
      try {
         // new File(String) throws only on a null string; any failure leaves the start path null,
         // and the dialog is opened without one.
         currentPath = new File(value);
      } catch (@SuppressWarnings("unused") final Throwable exception) {
         currentPath = null;
      }

      try {
         // A user cancel skips the updates below and is reported as info, so value and text stay
         // as they were.
         newValue = context.getUIContext().selectPath(this, purpose, title, currentPath, type, null);
         // The text is set here before setValue, which sets it again only if the path actually
         // changed.
         textComponent.setValue(newValue.getAbsolutePath());
         setValue(newValue);
         refreshState();
      } catch (final OperationCanceledByUserException exception) {
         context.getNotificationHandler().info(this, exception);
      }

   }

   /**
    * {@inheritDoc}
    * <p>
    * Ensures correct initialization.
    */
   @Override
   protected void initAttributes(final IUIContext context) {
      super.initAttributes(context);

      // Starts enabled with no value. Purpose, title and type stay null until set, and selectPath
      // passes them on as they are.
      enabled = true;
      value = null;
   }

   // Property access

   public boolean isEnabled() {
      return enabled;
   }

   public LocationSelectionPurpose getPurpose() {
      return purpose;
   }

   public String getTitle() {
      return title;
   }

   public PathType getType() {
      return type;
   }

   @Override
   public File getValue() {
      return value;
   }

   public void setEnabled(final boolean value) {
      // Does nothing if the state does not change.
      if (enabled != value) {
         final IView view = getView();
         // Every component in the view's tree is switched to the new state, not just the path
         // text.
         final List<IUiComponent> subComponents = FacesUtilities.dumpDFSComponentTree(view);

         enabled = value;

         if (CollectionUtilities.hasContent(subComponents)) {
            for (final IUiComponent subComponent : subComponents) {
               subComponent.setEnabled(enabled);
            }
         }
      }
   }

   public void setPurpose(final LocationSelectionPurpose value) throws IllegalArgumentException {
      Assertions.assertNotNull("value", value);

      purpose = value;
   }

   public void setTitle(final String value) {
      title = value;
   }

   public void setType(final PathType value) throws IllegalArgumentException {
      Assertions.assertNotNull("value", value);

      type = value;
   }

   @Override
   public void setValue(final Object value) {
      // Paths are compared with FileSystemUtilities.areEqual, so an equal path neither touches the
      // text nor fires an event. The value must be a File or null, or the cast fails.
      if (!FileSystemUtilities.areEqual(this.value, (File) value)) {
         final IText component = (IText) getView().findSubComponent(COMPONENT_PATH);
         // The old value is captured before the assignment so the event carries both values.
         final File oldValue = this.value;

         this.value = (File) value;

         component.setValue(value);
         fireValueUpdated(new ValueUpdatedEvent(this, oldValue, value));
      }
   }

}
