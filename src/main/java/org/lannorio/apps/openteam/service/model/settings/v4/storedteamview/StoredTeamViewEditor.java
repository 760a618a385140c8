package org.lannorio.apps.openteam.service.model.settings.v4.storedteamview;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

/**
 * An editor for {@link StoredTeamView} values.
 *
 */
public final class StoredTeamViewEditor
    extends AbstractDialogBasedEntityEditor<StoredTeamView,
                                            Void,
                                            StoredTeamViewEditor.StoredTeamViewEditorController> {

    /**
     * Creates a new instance.
     *
     * @param context The UI context for the new editor.
     *
     * @throws IllegalArgumentException if {@code context == null}.
     */
    public StoredTeamViewEditor(IUIContext context)
        throws IllegalArgumentException {

        super(context, StoredTeamView.class, StoredTeamViewEditorController.class);
    }

    /**
     * Controller for {@link StoredTeamViewEditor}.
     */
    public static final class StoredTeamViewEditorController
        extends AbstractDetachedEntityEditorController<StoredTeamView, Void>
        implements IDialogBasedEditorController {

        /**
         * This flag is true from initAttributes on and only ok() clears it. Any close other than
         * ok, including cancel(), therefore reports the dialog as canceled.
         */
        private boolean canceled;

        /**
         * Creates a new controller.
         *
         * @param context The UI context which the controller runs in.
         * @param viewFactory The factory for creating the controllers view
         * @param owner The owning controller of the newly created instance.
         *
         * @throws IllegalArgumentException If {@code context == null}
         *                                  or
         *                                  {@code viewFactory == null}
         *                                  or
         *                                  {@code owner == null}.
         */
        public StoredTeamViewEditorController(IUIContext context,
                                              IViewFactory viewFactory,
                                              IController owner)
            throws IllegalArgumentException {

            // The owner must not be null, as must context and viewFactory.
            super(context, viewFactory, StoredTeamView.class, owner, false);
        }

        /**
         * Closes the dialog, leaving it marked as canceled.
         */
        public void cancel() {

            ((IWindow) getView()).close();
        }

        /**
         * Closes the dialog and marks it as confirmed.
         */
        public void ok() {

            ((IWindow) getView()).close();

            // This is set after the window is closed. Anything that reads isCanceled during
            // close() itself still sees true.
            canceled = false;
        }

        /**
         * Both property names are passed, so the date helper can see the start bound while the end
         * date is edited.
         */
        public void selectEnd() {

            ModelViewControllerUtilities.editEndDate(this, StoredTeamView.PROPERTY_START, StoredTeamView.PROPERTY_END);
        }

        /**
         * Both property names are passed, so the date helper can see the end bound while the start
         * date is edited.
         */
        public void selectStart() {

            ModelViewControllerUtilities.editStartDate(this, StoredTeamView.PROPERTY_START, StoredTeamView.PROPERTY_END);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void initAttributes(IUIContext context) {

            super.initAttributes(context);

            // The default is canceled, so a dialog dismissed without ok() leaves the edit
            // unconfirmed.
            canceled = true;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean isCanceled() {

            return canceled;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void refreshCommandStates(IUIContext context, IView view) {

            super.refreshCommandStates(context, view);

            // The "ok" command is enabled only while the current validation reports valid, so ok()
            // cannot be triggered through it on an invalid view.
            setCommandState("ok", getValidation().isValid());
        }
    }
}
