package org.lannorio.apps.openteam.service.model.v10.team;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

/**
 * A Model Editor.
 */
public final class TeamEditor
        extends AbstractDialogBasedEntityEditor<Team, Void, TeamEditor.TeamEditorController>
{

    /**
     * @see org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor#AbstractDialogBasedEntityEditor
     */
    public TeamEditor(
            final IUIContext context)
                    throws IllegalArgumentException
    {
        super(context, Team.class, TeamEditorController.class);
    }

    /**
     * A Controller class for {@link TeamEditor}.
     */
    public static final class TeamEditorController
    extends AbstractDetachedEntityEditorController<Team, Void>
            implements IDialogBasedEditorController
    {
        //  instance data

        /** state variable for dialog the based actions; if true no effective modification has been done;
         * for controlling dialog rendering and definitive model updates. */
        private boolean canceled;

        //  constructors

        /**
         * @see org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController#AbstractDetachedEntityEditorController
         */
        public TeamEditorController(
                final IUIContext context,
                final IViewFactory viewFactory,
                final IController owner)
                        throws IllegalArgumentException
        {
            super(context, viewFactory, Team.class, owner, false);
        }

        //  public methods

        //  action commands

        /** Cancel the editing on the edited fields set, closing the dialog. */
        @SuppressWarnings("unused") // Injected
        public void cancel()
        {
            ((IWindow) getView()).close();
        }

        /** Opens an editor for the main holiday calendar reference. */
        @SuppressWarnings("unused") // Injected
        public void editMainHolidayCalendar()
        {
            // Opens a nested editor on the referenced calendar itself instead of selecting another
            // calendar.
            editReference(Team.PROPERTY_MAIN_HOLIDAY_CALENDAR);
        }

        //  AbstractDialogBasedEntityEditor display rule.

        /** Accepts the edited content, closing the dialog. */
        @SuppressWarnings("unused") // Injected
        public void ok()
        {
            ((IWindow) getView()).close();

            // Marks the dialog as accepted for an owner testing isCanceled()
            this.canceled = false;
        }

        //  AbstractModelObjectEditorController

        /** {@inheritDoc} */
        @Override
        protected void initAttributes(final IUIContext context)
        {
            super.initAttributes(context);

            // Every dialog starts as canceled; only ok() clears the flag, so closing through
            // cancel() or any other way leaves it true.
            this.canceled = true;
        }

        // IDialogBasedEditorController

        /** {@inheritDoc} */
        @Override
        public boolean isCanceled()
        {
            // True unless ok() was used to close the dialog.
            return this.canceled;
        }

        // AbstractDetachedModelObjectEditorController

        /**
         * @see org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController#refreshCommandStates
         */
        @Override
        protected void refreshCommandStates(final IUIContext context, final IView view)
        {
            // ok stays disabled while validation fails, e.g. while the name is empty or breaks the
            // StringValidator rule of Team.
            super.refreshCommandStates(context, view);

            // validation

            setCommandState("ok", getValidation().isValid()); //$NON-NLS-1$
        }

    }

}
