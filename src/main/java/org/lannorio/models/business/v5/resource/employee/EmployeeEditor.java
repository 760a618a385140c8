package org.lannorio.models.business.v5.resource.employee;

import java.util.Collection;
import java.util.List;

import org.lannorio.apps.openteam.client.ModelRepository;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.entity.source.IEntityAdder;
import org.lannorio.models.business.v5.resource.skill.Skill;
import org.lannorio.models.calendar.v3.kind.HolidayCalendarProvider;
import org.lannorio.models.calendar.v3.kind.absence.Absence;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.models.calendar.v3.kind.presence.Presence;
import org.lannorio.ui.app.client.context.IUIContext;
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

/**
 * <i>Employee</i> editor.
 */
public final class EmployeeEditor
        extends AbstractDialogBasedEntityEditor<Employee, Void, EmployeeEditor.EmployeeEditorController> {
    /**
     * <i>EmployeeEditor</i>'s constructor.
     * 
     * @param context Application's context.
     */
    public EmployeeEditor(final IUIContext context) throws IllegalArgumentException {
        super(context, Employee.class, EmployeeEditorController.class);
    }

    /**
     * <i>Employee</i>'s editor controller.
     */
    public static final class EmployeeEditorController extends AbstractDetachedEntityEditorController<Employee, Void>
            implements IDialogBasedEditorController {
        /** <code>true</code> when the user canceled the edition. */
        private boolean canceled;

        /**
         * <i>EmployeeEditorController</i>'s constructor.
         * 
         * @param context Application's context.
         * @param viewFactory {@link IViewFactory} associated to this {@link IController}.
         * @param owner Owner of this new {@link IController}.
         */
        public EmployeeEditorController(final IUIContext context, final IViewFactory viewFactory,
                final IController owner) throws IllegalArgumentException {
            super(context, viewFactory, Employee.class, owner, false);
        }

        /**
         * Processes an <em>absences</em> <i>Edit Request</i>.
         * 
         * @param sender Sender of the <i>Edit Request</i>.
         * @param event {@link EditRequestEvent}.
         */
        public void processAbsencesEditRequest(final IControl sender, final EditRequestEvent event) {
            // Variables declaration
            final List<IContentNode> selection;
            final IContentNode selected;
            selection = ((IList) sender).getSelection();
            // Only a single selection opens an editor. A null or empty selection, or more than one
            // item, does nothing.
            if (CollectionUtilities.hasContent(selection) && selection.size() == 1) {
                // There is a single selected value.
                selected = selection.get(0);
                // Selected nodes that do not wrap an entity are ignored.
                if (selected instanceof EntityNode) {
                    // The selected value is an entity: We can edit it.
                    editAbsence();
                }
            }
        }

        /**
         * Processes a <em>presences</em> <i>Edit Request</i>.
         * 
         * @param sender Sender of the <i>Edit Request</i>.
         * @param event {@link EditRequestEvent}.
         */
        public void processPresencesEditRequest(final IControl sender, final EditRequestEvent event) {
            // Variables declaration
            final List<IContentNode> selection;
            final IContentNode selected;
            selection = ((IList) sender).getSelection();
            // Same rule as for absences: exactly one selected entity node, otherwise nothing
            // happens.
            if (CollectionUtilities.hasContent(selection) && selection.size() == 1) {
                // There is a single selected value.
                selected = selection.get(0);
                if (selected instanceof EntityNode) {
                    // The selected value is an entity: We can edit it.
                    editPresence();
                }
            }
        }

        /**
         * Processes a <em>skills</em> <i>Edit Request</i>.
         * 
         * @param sender Sender of the <i>Edit Request</i>.
         * @param event {@link EditRequestEvent}.
         */
        public void processSkillsEditRequest(final IControl sender, final EditRequestEvent event) {
            // Variables declaration
            final List<IContentNode> selection;
            final IContentNode selected;
            selection = ((IList) sender).getSelection();
            // Same single-entity rule as for absences and presences.
            if (CollectionUtilities.hasContent(selection) && selection.size() == 1) {
                // There is a single selected value.
                selected = selection.get(0);
                if (selected instanceof EntityNode) {
                    // The selected value is an entity: We can edit it.
                    editSkill();
                }
            }
        }

        /**
         * <b>Cancel</b> command: Closes this editor.
         */
        public void cancel() {
            ((IWindow) getView()).close();
        }

        /**
         * <b>Delete Absences</b> command: Deletes all selected <em>absences</em>.
         */
        public void deleteAbsences() {
            // Only the selected entries are removed from the edited employee's list.
            deleteSelectedReferences(Employee.PROPERTY_ABSENCES);
        }

        /**
         * <b>Delete Presences</b> command: Deletes all selected <em>presences</em>.
         */
        public void deletePresences() {
            deleteSelectedReferences(Employee.PROPERTY_PRESENCES);
        }

        /**
         * <b>Delete Skills</b> command: Deletes all selected <em>skills</em>.
         */
        public void deleteSkills() {
            deleteSelectedReferences(Employee.PROPERTY_SKILLS);
        }

        /**
         * <b>Deselect Site Holiday Calendar</b> command: Removes the selected <em>site holiday calendar</em>.
         */
        public void deselectSiteHolidayCalendar() {
            // A null reference just clears the employee's link to the calendar.
            setReference(Employee.PROPERTY_SITE_HOLIDAY_CALENDAR, null);
        }

        /**
         * <b>Edit Absence</b> command: Edits the selected <i>Absence</i>.
         */
        public void editAbsence() {
            editSelectedReference(Employee.PROPERTY_ABSENCES);
        }

        /**
         * <b>Edit Presence</b> command: Edits the selected <i>Presence</i>.
         */
        public void editPresence() {
            editSelectedReference(Employee.PROPERTY_PRESENCES);
        }

        /**
         * <b>Edit Skill</b> command: Edits the selected <i>Skill</i>.
         */
        public void editSkill() {
            editSelectedReference(Employee.PROPERTY_SKILLS);
        }

        /**
         * <b>Export iCalendar</b> command: Exports the selected <i>Employee</i> <em>absences</em> as an <i>iCalendar</i>
         * file.
         */
        public void exportICalendar() {
            // Variables declaration
            final ISelectorControl<IContentNode> component;
            final Collection<Absence> absencesToExport;
            // The absences list in the view is registered under the property name and must be a
            // selector control for this cast to hold.
            component = (ISelectorControl<IContentNode>) getView().findSubComponent(Employee.PROPERTY_ABSENCES);
            // Every selected item is cast to EntityNode, and entities that are not Absence are
            // skipped. An empty selection exports an empty collection.
            absencesToExport = CollectionUtilities
                    .filterAndMap(
                            item -> ((EntityNode) item).getEntity() instanceof Absence,
                            item -> (Absence) ((EntityNode) item).getEntity(),
                            component.getSelection());
            ((ModelRepository) ((OpenTeam) context.getApp()).getModelRepository()).exportAbsences(entity,
                    absencesToExport);
        }

        /**
         * <b>Insert Absence</b> command: Creates a new <i>Absence</i>.
         */
        public void insertAbsence() {
            createEditAndAddNewReference(Employee.PROPERTY_ABSENCES, Absence.class);
        }

        /**
         * <b>Insert Presence</b> command: Creates a new <i>Presence</i>.
         */
        public void insertPresence() {
            createEditAndAddNewReference(Employee.PROPERTY_PRESENCES, Presence.class);
        }

        /**
         * <b>Insert Skill</b> command: Creates a new <i>Skill</i>.
         */
        public void insertSkill() {
            createEditAndAddNewReference(Employee.PROPERTY_SKILLS, Skill.class);
        }

        /**
         * <b>OK</b> command: Applies the changes and closes this editor.
         */
        public void ok() {
            ((IWindow) getView()).close();
            // Only OK clears the flag; any other way of closing keeps the true value set in
            // initAttributes.
            canceled = false;
        }

        /**
         * <b>Select Birthday</b> command: Selects the Employee's birthday.
         */
        public void selectBirthday() {
            // "birthday" is a Person attribute addressed by name, so it must match that field.
            ModelViewControllerUtilities.editDate(this, "birthday");
        }

        /**
         * <b>Select Site Holiday Calendar</b> command: Selects a new <em>site holiday calendar</em>.
         */
        public void selectSiteHolidayCalendar() {
            // Variables declaration
            final OpenTeam app;
            final IEntityAdder<HolidayCalendar> entityAdder;
            app = (OpenTeam) context.getApp();
            // The lambda runs only when the selector asks for a new calendar. The calendar is then
            // added to the team's "holidayCalendars", not owned by the employee, so other
            // employees can select it too.
            entityAdder = () -> ModelViewControllerUtilities.createEditAndAddNewReferenceWithoutExceptionHandling(this,
                    app.getModel(), app.getTeam(), "holidayCalendars",
                    HolidayCalendar.class);
            ModelViewControllerUtilities.selectReference(this, Employee.PROPERTY_SITE_HOLIDAY_CALENDAR, HolidayCalendar.class,
                    new HolidayCalendarProvider(context), entityAdder, null);
        }

        @Override
        protected void initAttributes(final IUIContext context) {
            super.initAttributes(context);
            // This starts as true so that a window closed without OK reports a cancel.
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        protected void refreshCommandStates(final IUIContext context, final IView view) {
            super.refreshCommandStates(context, view);
            // OK stays disabled while validation fails, for example when the personal identifier
            // breaks its pattern or length.
            setCommandState("ok", getValidation().isValid());
        }
    }
}
