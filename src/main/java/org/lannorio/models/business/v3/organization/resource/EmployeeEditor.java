package org.lannorio.models.business.v3.organization.resource;

import java.util.Collection;
import java.util.List;

import org.lannorio.apps.openteam.client.ModelRepository;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.command.ICommand;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.model.entity.source.ListEntitySource;
import org.lannorio.models.business.v3.person.skill.Skill;
import org.lannorio.models.calendar.v2.kind.absence.AbsenceTypesProvider;
import org.lannorio.models.calendar.v2.kind.absence.IAbsence;
import org.lannorio.models.calendar.v2.kind.holiday.HolidayCalendar;
import org.lannorio.models.calendar.v2.kind.presence.PresenceTypesProvider;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.combinedcontrol.combinedcontrols.selector.EntitySelector;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.faces.control.controls.ISelectorControl;
import org.lannorio.ui.faces.control.controls.list.IList;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.ui.interaction.events.EditRequestEvent;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.KeyOwnerFilter;
import org.lannorio.value.validation.Validation;

/**
 * Team user editor.
 * <p>
 * The application model {@link EmployeeEditor} creates and initializes the
 * employees editor controller for application component {@link Employee}, then,
 * it shows the created and initialized controller and returns user decision.
 * </p>
 */
public final class EmployeeEditor
        extends AbstractDialogBasedEntityEditor<Employee, EmployeeEditor.EmployeeEditorController> {

    /**
     * Creates a new application model.
     * 
     * @param context
     *            the UI context to use (not null).
     * @throws IllegalArgumentException
     *             if <code>context</code> is null.
     */
    public EmployeeEditor(IUIContext context) throws IllegalArgumentException {
        super(context, Employee.class, EmployeeEditorController.class);
    }

    /**
     * The controller of the editor.
     */
    @SuppressWarnings("nls")
    public static final class EmployeeEditorController extends AbstractDetachedEntityEditorController<Employee>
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
        public EmployeeEditorController(IUIContext context, IViewFactory viewFactory, IController owner)
                throws IllegalArgumentException {
            super(context, viewFactory, Employee.class, owner, false);
        }

        /**
         * Processes an absence edit request.
         * 
         * @param sender
         *            the sender of the event (not null).
         * @param event
         *            the raised event.
         */
        public void processAbsencesEditRequest(final IControl sender, final EditRequestEvent event) {
            // The sender must be a list control, or this cast throws. The edit starts only when
            // exactly one entity node is selected; empty, multiple or non-entity selections are
            // ignored.
            final List<IContentNode> selection = ((IList) sender).getSelection();
            if (CollectionUtilities.hasContent(selection) && (selection.size() == 1)) {
                final IContentNode selected = selection.get(0);
                if (selected instanceof EntityNode) {
                    // The check here only gates the call; the edit itself is driven by the
                    // "absences" reference name.
                    editAbsence();
                }
            }
        }

        /**
         * Processes a presence edit request.
         * 
         * @param sender
         *            the sender of the event (not null).
         * @param event
         *            the raised event.
         */
        public void processPresencesEditRequest(final IControl sender, final EditRequestEvent event) {
            // Same rule as for absences: one selected entity node, otherwise nothing happens.
            final List<IContentNode> selection = ((IList) sender).getSelection();
            if (CollectionUtilities.hasContent(selection) && (selection.size() == 1)) {
                final IContentNode selected = selection.get(0);
                if (selected instanceof EntityNode) {
                    editPresence();
                }
            }
        }

        /**
         * Processes a skill edit request.
         * 
         * @param sender
         *            the sender of the event (not null).
         * @param event
         *            the raised event.
         */
        public void processSkillsEditRequest(final IControl sender, final EditRequestEvent event) {
            // Same rule as for absences: one selected entity node, otherwise nothing happens.
            final List<IContentNode> selection = ((IList) sender).getSelection();
            if (CollectionUtilities.hasContent(selection) && (selection.size() == 1)) {
                final IContentNode selected = selection.get(0);
                if (selected instanceof EntityNode) {
                    editSkill();
                }
            }
        }

        /**
         * Cancels editor.
         */
        public void cancel() {
            // Closing here leaves the flag as set by initAttributes, so the dialog reports itself
            // as canceled.
            final IWindow view = (IWindow) getView();
            view.close();
        }

        /**
         * Deletes selected absences.
         */
        public void deleteAbsences() {
            // The name must match both the reference property and the view component;
            // exportICalendar looks up the same "absences" component.
            deleteSelectedReferences("absences");
        }

        /**
         * Deletes selected presences.
         */
        public void deletePresences() {
            deleteSelectedReferences("presences");
        }

        /**
         * Deletes selected skills.
         */
        public void deleteSkills() {
            deleteSelectedReferences("skills");
        }

        /**
         * Deselects the site holiday calendar.
         */
        public void deselectSiteHolidayCalendar() {
            // Only this method clears the reference; selectSiteHolidayCalendar never sets it to
            // null.
            setReference("siteHolidayCalendar", null);
        }

        /**
         * Edits the selected absence.
         */
        public void editAbsence() {
            editSelectedReference("absences");
        }

        /**
         * Edits the selected presence.
         */
        public void editPresence() {
            editSelectedReference("presences");
        }

        /**
         * Edits the selected skill.
         */
        public void editSkill() {
            editSelectedReference("skills");
        }

        /**
         * Exports an iCalendar.
         */
        @SuppressWarnings("unchecked")
        public void exportICalendar() {

            // Only the current selection in the "absences" component is exported, not every
            // absence of the employee.
            final ISelectorControl<IContentNode> component = (ISelectorControl<IContentNode>) getView()
                    .findSubComponent("absences");

            // Every selected item must be an entity node, since both lambdas cast before testing.
            // Entities that are not absences are dropped.
            final Collection<IAbsence> absencesToExport = CollectionUtilities.filterAndMap(
                    item -> ((EntityNode) item).getEntity() instanceof IAbsence,
                    item -> (IAbsence) ((EntityNode) item).getEntity(), component.getSelection());

            ((ModelRepository) ((OpenTeam) context.getApp()).getModelRepository()).exportAbsences(entity,
                    absencesToExport);
        }

        /**
         * Inserts a new absence.
         */
        @SuppressWarnings({ "rawtypes", "unchecked" })
        public void insertAbsence() {
            try {
                // The user first picks an absence type, and that type's class becomes the concrete
                // class of the new reference. The raw cast is needed because the type is not
                // statically an absence class.
                final IEntitiesProvider<ModelObjectType> modelObjectTypesProvider = new AbsenceTypesProvider(
                        context);
                final ModelObjectType modelObjectType = EntitySelector.selectSingleEntity(this, null,
                        ModelObjectType.class, true, modelObjectTypesProvider, null);
                // Canceling the type selection throws; it is reported as global info and nothing
                // is added.
                createEditAndAddNewReference("absences", (Class) modelObjectType.getType());
            } catch (OperationCanceledByUserException exception) {
                // Indicates that user has canceled entity selection
                context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
            }
        }

        /**
         * Inserts a new presence.
         */
        @SuppressWarnings({ "rawtypes", "unchecked" })
        public void insertPresence() {
            try {
                // The user first picks a presence type, and its class becomes the concrete class
                // of the new reference.
                final IEntitiesProvider<ModelObjectType> modelObjectTypesProvider = new PresenceTypesProvider(
                        context);
                final ModelObjectType modelObjectType = EntitySelector.selectSingleEntity(this, null,
                        ModelObjectType.class, true, modelObjectTypesProvider, null);
                // Canceling the type selection is reported as global info and adds nothing.
                createEditAndAddNewReference("presences", (Class) modelObjectType.getType());
            } catch (OperationCanceledByUserException exception) {
                // Indicates that user has canceled entity selection
                context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
            }
        }

        /**
         * Inserts a new skill.
         */
        public void insertSkill() {
            // Skills have a single class, so no type has to be chosen first.
            createEditAndAddNewReference("skills", Skill.class);
        }

        /**
         * Confirms dialog.
         */
        public void ok() {
            // Only this method clears the canceled flag; every other way of closing leaves it
            // true.
            final IWindow view = (IWindow) getView();
            view.close();
            canceled = false;
        }

        /**
         * Selects the birthday.
         */
        public void selectBirthday() {
            ModelViewControllerUtilities.editDate(this, "birthday");
        }

        /**
         * Selects the site holiday calendar.
         */
        public void selectSiteHolidayCalendar() {
            HolidayCalendar holidayCalendar = null;
            IFilter<HolidayCalendar> preSelector = null;
            // When a calendar is already set, its key preselects it in the selector; with none,
            // nothing is preselected.
            @SuppressWarnings("hiding")
            final IKey key = entity.getSiteHolidayCalendar() == null ? null
                    : entity.getSiteHolidayCalendar().getKey();
            if (key != null) {
                preSelector = new KeyOwnerFilter<>(key);
            }
            @SuppressWarnings("hiding")
            final ListEntitySource<HolidayCalendar> holidayCalendarsProvider = new ListEntitySource<>(context,
                    HolidayCalendar.class, ((OpenTeam) context.getApp()).getTeam().getHolidayCalendars());
            try {
                // On cancel the calendar stays null. Unlike the insert methods, this uses the
                // GLOBAL_LOG scope.
                holidayCalendar = EntitySelector.selectSingleEntity(this, null, HolidayCalendar.class, true,
                        holidayCalendarsProvider, null, preSelector);
            } catch (OperationCanceledByUserException exception) {
                // Indicates that user has canceled entity selection
                context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
            }
            // A null result, as after a cancel, keeps the current reference; clearing is done only
            // by deselectSiteHolidayCalendar.
            if (holidayCalendar != null) {
                setReference("siteHolidayCalendar", holidayCalendar);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void initAttributes(final IUIContext context) {
            super.initAttributes(context);
            // Set after the superclass initialization so the dialog starts as canceled until ok is
            // chosen.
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
            // the edited employee validates.
            if (isInit()) {
                final Validation validation = getValidation();
                final boolean enabled = validation.isValid();
                final ICommand command = getCommand("ok");
                command.setEnabled(enabled);
            }
        }

    }

}
