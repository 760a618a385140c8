/*
 * Provides the dialog for editing one employee. Its controller closes the window on ok or cancel
 * and records which one was used. It wires the absences, presences and skills lists, the birthday
 * field and the site holiday calendar to generic reference operations named by attribute. List
 * edit requests reach the edit commands only for a single entity row, and creating an absence or
 * presence first asks the user for a concrete type. Once initialized, the ok command is enabled
 * only while the edited employee validates.
 */
package org.lannorio.models.business.v4.organization.resource;

import java.time.LocalDate;
import java.util.Collection;
import java.util.List;

import org.lannorio.apps.openteam.client.ModelRepository;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.command.ICommand;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.model.entity.source.IEntityAdder;
import org.lannorio.models.business.v4.person.skill.Skill;
import org.lannorio.models.calendar.v2.kind.HolidayCalendarProvider;
import org.lannorio.models.calendar.v2.kind.absence.AbsenceTypesProvider;
import org.lannorio.models.calendar.v2.kind.absence.IAbsence;
import org.lannorio.models.calendar.v2.kind.holiday.HolidayCalendar;
import org.lannorio.models.calendar.v2.kind.presence.PeriodPresence;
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
import org.lannorio.value.Pair;
import org.lannorio.value.validation.Validation;

/**
 * Specialized dialog-based entity editor for elements of type {@link Employee}.
 *
 */
public final class EmployeeEditor extends AbstractDialogBasedEntityEditor<Employee, Void, EmployeeEditor.EmployeeEditorController> {
	
	
	/**
	 * Controller class of the specialized dialog-based entity editor.
	 */
	public static final class EmployeeEditorController extends AbstractDetachedEntityEditorController<Employee, Void> implements IDialogBasedEditorController {


		/**
		 * Set to true by initAttributes and cleared only by ok, so a cancel or any other close
		 * leaves it true for isCanceled to report.
		 */
		private boolean canceled;
		
		
		/**
		 * Creates a new instance.
		 * 
		 * @param context the UI context to use.
		 * @param viewFactory the factory to use for creating the view of this controller.
		 * @param owner the owner of the new instance.
		 * 
		 * @throws IllegalArgumentException if one of the parameters is {@code null}.
		 * 
		 * @see IViewFactory
		 * @see IController
		 */
		public EmployeeEditorController(final IUIContext context, final IViewFactory viewFactory, final IController owner) throws IllegalArgumentException	{
			super(context, viewFactory, Employee.class, owner, false);
		}


		/**
		 * Acts only when exactly one row is selected and that row is an EntityNode; empty,
		 * multiple or non-entity selections are ignored. The sender must be an IList or the cast
		 * fails.
		 */
		public void processAbsencesEditRequest(final IControl sender, final EditRequestEvent event)	{
			List<IContentNode> selection = ((IList)sender).getSelection();
			if (CollectionUtilities.hasContent(selection) &&
				(selection.size() == 1))	{
				IContentNode selected = selection.get(0);
				
				if (selected instanceof EntityNode)	{
					editAbsence();
				}
			}
		}


		/**
		 * Same single-entity-row rule as for absences, forwarded to editPresence.
		 */
		public void processPresencesEditRequest(final IControl sender, final EditRequestEvent event)	{
			List<IContentNode> selection = ((IList)sender).getSelection();
			if (CollectionUtilities.hasContent(selection) &&
				(selection.size() == 1))	{
				IContentNode selected = selection.get(0);
				
				if (selected instanceof EntityNode)	{
					editPresence();
				}
			}
		}


		/**
		 * Same single-entity-row rule, forwarded to editSkill.
		 */
		public void processSkillsEditRequest(final IControl sender, final EditRequestEvent event)	{
			List<IContentNode> selection = ((IList)sender).getSelection();
			if (CollectionUtilities.hasContent(selection) &&
				(selection.size() == 1))	{
				IContentNode selected = selection.get(0);
				
				if (selected instanceof EntityNode)	{
					editSkill();
				}
			}
		}


		public void cancel()	{
			((IWindow)getView()).close();
		}

		/**
		 * The string "absences" is also the component name exportICalendar looks up; keep both
		 * uses in step when renaming.
		 */
		public void deleteAbsences()	{
			deleteSelectedReferences("absences");
		}
		
		public void deletePresences()	{
			deleteSelectedReferences("presences");
		}
		
		
		public void deleteSkills()	{
			deleteSelectedReferences("skills");
		}
		
		
		/**
		 * Clears the employee's holiday calendar reference by setting it to null; the calendar
		 * itself is not deleted.
		 */
		public void deselectSiteHolidayCalendar() {
			setReference("siteHolidayCalendar", null);
		}
		
		
		public void editAbsence()	{
			editSelectedReference("absences");
		}
		
		
		public void editPresence()	{
			editSelectedReference("presences");
		}
		
		
		public void editSkill()	{
			editSelectedReference("skills");
		}


		/**
		 * Exports only the selected absence rows of the edited employee, not all of its absences;
		 * rows whose entity is not an IAbsence are dropped by the filter before mapping.
		 */
		public void exportICalendar()	{
			@SuppressWarnings("unchecked")
			ISelectorControl<IContentNode> component = (ISelectorControl<IContentNode>)getView().findSubComponent("absences");
			
			Collection<IAbsence> absencesToExport = CollectionUtilities.filterAndMap(
					(item) -> {return ((EntityNode)item).getEntity() instanceof IAbsence;},
					(item) -> {return (IAbsence)((EntityNode)item).getEntity();},
					component.getSelection());
			
			((ModelRepository)((OpenTeam)context.getApp()).getModelRepository()).exportAbsences(entity, absencesToExport);
		}

		
		public void insertAbsence()	{
			try	{
				IEntitiesProvider<ModelObjectType> modelObjectTypesProvider = new AbsenceTypesProvider(context);
				// The user picks one absence type from those AbsenceTypesProvider offers, and that
				// type's getType class is what gets instantiated below.
				ModelObjectType modelObjectType = EntitySelector.selectSingleEntity(this, null, ModelObjectType.class, true, modelObjectTypesProvider, null);
				createEditAndAddNewReference("absences", modelObjectType.getType());	
			} catch(OperationCanceledByUserException exception)	{
				// A user cancellation during selection or creation becomes a global info
				// notification instead of propagating out of the command.
				context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
			}
		}
		
		
		public void insertPresence()	{
			try {
				IEntitiesProvider<ModelObjectType> modelObjectTypesProvider = new PresenceTypesProvider(context);
				ModelObjectType modelObjectType = EntitySelector.selectSingleEntity(this, null, ModelObjectType.class, true, modelObjectTypesProvider, null);
				
				// Period presences get default bounds: the start is the first day of the current
				// year and the end is DateDefaults.MAX_LOCAL_DATE, so a presence added mid-year
				// covers the whole year onward with no end.
				if (PeriodPresence.class.equals(modelObjectType.getType())) {
					createEditAndAddNewReference("presences", PeriodPresence.class,
							new Pair("start", DateUtilities.toStartOfYear(LocalDate.now())),
							new Pair("end", DateDefaults.MAX_LOCAL_DATE));
				}	else {
					// Other presence types are created with no preset attributes.
					createEditAndAddNewReference("presences", modelObjectType.getType());
				}
			} catch(OperationCanceledByUserException exception)	{
				context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
			}
		}
		
		public void insertSkill()	{
			createEditAndAddNewReference("skills", Skill.class);
		}


		public void ok()	{
			((IWindow)getView()).close();
			// Only this path clears canceled, marking the edit as accepted.
			canceled = false;
		}


		public void selectBirthday()	{
			ModelViewControllerUtilities.editDate(this, "birthday");
		}

		
		public void selectSiteHolidayCalendar() {
			final OpenTeam app = (OpenTeam)context.getApp();
			// The adder lets the selection dialog create a new holiday calendar and add it to the
			// current team's holidayCalendars. The team is looked up when the adder runs, not when
			// this method starts.
			IEntityAdder<HolidayCalendar> entityAdder = () -> {
				return (HolidayCalendar)ModelViewControllerUtilities.createEditAndAddNewReferenceWithoutExceptionHandling(
						this,
						app.getModel(),
						app.getTeam(), "holidayCalendars", HolidayCalendar.class);
			};
			// Candidates come from HolidayCalendarProvider, and the chosen calendar is stored in
			// siteHolidayCalendar.
			ModelViewControllerUtilities.selectReference(this, "siteHolidayCalendar", HolidayCalendar.class, new HolidayCalendarProvider(context), entityAdder, null);
		}
		

		/**
		 * {@inheritDoc}
		 * <p/>
		 * Additionally to its parent implementation, this method sets {@link #canceled} to
		 * {@code true}.
		 */
		@Override
		protected void initAttributes(final IUIContext context)	{
			super.initAttributes(context);
			
			// By default, we assume that the user cancels the edition
			canceled = true;
		}
		
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean isCanceled()	{
			return canceled;
		}
		
		
		@Override
		public void refreshCommandState(final IUIContext context, final IView view)	{
			super.refreshCommandState(context, view);
			
			// Before initialization finishes, the ok command is left as the parent set it.
			// Afterwards it tracks the current validation result; for example, an invalid employee
			// disables ok, leaving cancel as the way out.
			if (isInit())	{
				Validation validation = getValidation();
				boolean enabled = validation.isValid();
				ICommand command = getCommand("ok");
				command.setEnabled(enabled);
			}
		}


	}
	

	/**
	 * Constructor.
	 *
	 * @param context the UI context to use.
	 *
	 * @throws IllegalArgumentException if one of the parameters is {@code null}.
	 */
	public EmployeeEditor(final IUIContext context) throws IllegalArgumentException	{
		super(context,
				Employee.class,
				EmployeeEditorController.class);
	}


}
