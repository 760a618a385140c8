package org.lannorio.models.business.v3.person.skill;

import org.lannorio.command.ICommand;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.value.validation.Validation;

/**
 * Skill editor
 */
public final class SkillEditor extends AbstractDialogBasedEntityEditor<Skill, SkillEditor.SkillEditorController> {

    /**
     * Creates a new application model.
     * 
     * @param context
     *            the UI context to use (not null).
     * @throws IllegalArgumentException
     *             if <code>context</code> is null.
     */
    public SkillEditor(IUIContext context) throws IllegalArgumentException {
        super(context, Skill.class, SkillEditorController.class);
    }

    /**
     * The controller of the editor.
     */
    @SuppressWarnings("nls")
    public static final class SkillEditorController extends AbstractDetachedEntityEditorController<Skill>
            implements IDialogBasedEditorController {

        /**
         * Whether this dialog has been canceled.
         */
        private boolean canceled;

        /**
         * Creates a new controller.
         * 
         * @param context
         *            the UI context to use (not null).
         * @param viewFactory
         *            the view factory to use.
         * @param owner
         *            the owner controller.
         * @throws IllegalArgumentException
         *             if <code>context</code> is null.
         */
        public SkillEditorController(IUIContext context, IViewFactory viewFactory, IController owner)
                throws IllegalArgumentException {
            super(context, viewFactory, Skill.class, owner, false);
        }

        /**
         * Cancels editor.
         */
        public void cancel() {
            // Closing here leaves the flag true from initAttributes, so the dialog reports itself
            // as canceled.
            final IWindow view = (IWindow) getView();
            view.close();
        }

        /**
         * Select the skill kind.
         */
        public void selectKind() {

            // The kind is chosen among the team's skill kinds supplied by SkillKindProvider.
            // "kind" must match the skill's reference property.
            ModelViewControllerUtilities.selectedReference(this, "kind", ISkillKind.class, //
                    new SkillKindProvider(context));
        }

        /**
         * Confirms dialog.
         */
        public void ok() {
            // Only this method clears the canceled flag; closing by any other path keeps it true.
            final IWindow view = (IWindow) getView();
            view.close();
            canceled = false;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void initAttributes(final IUIContext context) {
            super.initAttributes(context);
            // Set after the superclass initialization so that a new dialog counts as canceled
            // until ok is chosen.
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
        public void refreshCommandState(final IUIContext context, final IView view) {
            super.refreshCommandState(context, view);

            // Before initialization nothing is touched. Afterwards, ok stays enabled only while
            // the edited skill validates.
            if (isInit()) {
                final Validation validation = getValidation();
                final ICommand command = getCommand("ok");
                final boolean enabled = validation.isValid();
                command.setEnabled(enabled);
            }
        }

    }

}
