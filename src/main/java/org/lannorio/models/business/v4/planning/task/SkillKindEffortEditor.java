package org.lannorio.models.business.v4.planning.task;

import java.time.LocalDate;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v9.employee.SkillKindTypesProvider;
import org.lannorio.apps.openteam.service.model.v9.team.project.Project;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhase;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhaseEditor;
import org.lannorio.command.ICommand;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.model.entity.source.IEntityAdder;
import org.lannorio.models.business.v4.person.skill.ISkillKind;
import org.lannorio.models.business.v4.person.skill.SkillKindProvider;
import org.lannorio.models.business.v4.planning.plan.PlanPhase;
import org.lannorio.models.business.v4.planning.plan.TrackedPlanPeriod;
import org.lannorio.models.business.v4.product.ProductionPhase;
import org.lannorio.models.business.v4.product.ProductionPhaseEditor;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.combinedcontrol.combinedcontrols.selector.EntitySelector;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.value.validation.InvalidValue;
import org.lannorio.value.validation.Validation;
import org.lannorio.value.validation.ValueOutOfRangeException;

/** Editor for instances of {@link SkillKindEffort}. */
public final class SkillKindEffortEditor extends AbstractDialogBasedEntityEditor<SkillKindEffort, PlanPhase, SkillKindEffortEditor.SkillKindEffortEditorController> {
	
	/**
	 * Editor controller of instances of {@link SkillKindEffort}.
	 */
	public static final class SkillKindEffortEditorController extends AbstractDetachedEntityEditorController<SkillKindEffort, PlanPhase> implements IDialogBasedEditorController {
		
		/**
		 * Flag saying whether this controllers has been canceled.
		 */
		private boolean canceled;
		
		/** Instantiates an editor. */
		public SkillKindEffortEditorController(IUIContext context,IViewFactory viewFactory,IController owner) throws IllegalArgumentException {
			
			super(context,viewFactory,SkillKindEffort.class,owner,false);
			
			return;
		}
		
		/**
		 * Closing here leaves the flag as set by initAttributes, so isCanceled reports true.
		 */
		public void cancel() {
			
			// Close dialog
			((IWindow)getView()).close();
			
			return;
		}
		
		/**
		 * This is the only place that clears the canceled flag.
		 */
		public void ok() {
			
			// Close dialog
			((IWindow)getView()).close();
			
			// Update canceled flag
			this.canceled=false;
			
			return;
		}
		
		public void selectPlannedEnd() {
			
			// Edit
			ModelViewControllerUtilities.editEndDate(this,"plannedStart","plannedEnd");
			
			return;
		}
		
		public void selectPlannedStart() {
			
			// Edit
			ModelViewControllerUtilities.editStartDate(this,"plannedStart","plannedEnd");
			
			return;
		}
		
		/** Selects a skill kind reference to the edited instance of skill kind effort. */
		public void selectSkillKind() {
			
			// Retrieve open team app. Required to add a new skill kind at app level
			OpenTeam app=(OpenTeam)this.context.getApp();
			
			// Set entity adder that selects a skill kind type, then creates and adds a new skill kind of that type to the model
			IEntityAdder<ISkillKind> entityAdder=() -> {
				
				// Build entity combined control of type provider
				IEntitiesProvider<ModelObjectType> modelObjectTypesProvider=new SkillKindTypesProvider(this.context);
				
				// Choose type
				ModelObjectType modelObjectType=EntitySelector.selectSingleEntity(this,null,ModelObjectType.class,true,modelObjectTypesProvider,null);
				
				// Create, edit (without exception handling) and add new reference (with type of newly created that is the selected one)
				ISkillKind newReference=(ISkillKind)ModelViewControllerUtilities.createEditAndAddNewReferenceWithoutExceptionHandling(this,app.getModel(),app.getTeam(),"skillKinds",modelObjectType.getType());
				
				// Return result
				return newReference;
			};
			
			// Select reference
			ModelViewControllerUtilities.selectReference(this,"skillKind",ISkillKind.class,new SkillKindProvider(this.context),entityAdder,null);
			
			return;
		}
		
		/**
		 * Default dates come from a parent period. If the owner is a project or production phase
		 * editor, its edited entity is used. With any other owner, the next selected project,
		 * production phase or project phase under "team" in the main controller is used. With no
		 * owner, or no parent found, the current date is used.
		 */
		@Override
		protected SkillKindEffort createInitialEntity(IUIContext context) {
			
			// Take default dates from the parent tracked plan period if it is known, otherwise start now and end five days later
			TrackedPlanPeriod parentTrackedPlanPeriod=null;
			
			if (this.owner!=null) {
				
				if (owner instanceof ProjectPhaseEditor.ProjectPhaseEditorController) {
				
					parentTrackedPlanPeriod=((ProjectPhaseEditor.ProjectPhaseEditorController)this.owner).getEntity();
				}
				else if (owner instanceof ProductionPhaseEditor.ProductionPhaseEditorController) {
				
					parentTrackedPlanPeriod=((ProductionPhaseEditor.ProductionPhaseEditorController)this.owner).getEntity();
				}
				else parentTrackedPlanPeriod=(TrackedPlanPeriod)ModelViewControllerUtilities.getNextSelectedEntity(context.getUIContext().getMainController(), "team", Project.class, ProductionPhase.class, ProjectPhase.class);
			}
			
			TypeDefinition<SkillKindEffort> typeDefinition=context.getTypeContext().getTypeDefinition(this.entityType);
			
			LocalDate start;
			LocalDate end;
			
			// With no parent period, the effort spans five days from the current date, e.g. day D
			// to day D+5.
			if(parentTrackedPlanPeriod==null) {
				
				LocalDate now=context.getTimer().getCurrentLocalDate();
				
				start=now;
				end=now.plusDays(5);
			}
			else {
				
				// The parent's planned dates are copied as they are, so either may be null if the
				// parent's is.
				start=parentTrackedPlanPeriod.getPlannedStart();
				end=parentTrackedPlanPeriod.getPlannedEnd();
			}
			
			SkillKindEffort result=typeDefinition.createInstance(true, true);
			
			result.setPlannedEnd(end);
			result.setPlannedStart(start);
			
			return result;
		}
		
		/**
		 * Every edit starts as canceled. Only ok clears the flag, so closing the dialog by any
		 * other route reads as canceled.
		 */
		@Override
		protected void initAttributes(IUIContext context) {
			
			// Call overriden method
			super.initAttributes(context);
			
			// Update canceled flag
			this.canceled=true;
			
			return;
		}
		
		@Override
		public boolean isCanceled() {
			
			// Return result
			return this.canceled;
		}
		
		@Override
		protected Validation performValidation(IUIContext context,IView view) {
			
			// Call overriden method
			Validation result=super.performValidation(context,view);

			// Checks run only when both the edited entity and args are set, and each bound only
			// when both of its dates are set. The effort must lie inside the args dates: a start
			// before the args start, or an end after the args end, is invalid. Both errors report
			// the allowed range as the args start up to the earlier of the args end and
			// DateDefaults.MAX_LOCAL_DATE.
			if((this.entity!=null)&&(this.args!=null)) {

				// Validate range
				if((this.entity.getPlannedStart()!=null)&&(this.args.getPlannedStart()!=null)) {

					// Planned start cannot be before existing one
					if(this.entity.getPlannedStart().isBefore(this.args.getPlannedStart())) {

						Throwable validationResult=new ValueOutOfRangeException("plannedStart",this.entity.getPlannedStart(),this.args.getPlannedStart(),DateUtilities.min(this.args.getPlannedEnd(),DateDefaults.MAX_LOCAL_DATE));

						result.add(new InvalidValue("plannedStart",validationResult));
					}
				}

				// Validate range
				if((this.entity.getPlannedEnd()!=null)&&(this.args.getPlannedEnd()!=null)) {

					// Planned end cannot be after existing one
					if(this.entity.getPlannedEnd().isAfter(this.args.getPlannedEnd())) {

						Throwable validationResult=new ValueOutOfRangeException("plannedEnd",this.entity.getPlannedEnd(),this.args.getPlannedStart(),DateUtilities.min(this.args.getPlannedEnd(),DateDefaults.MAX_LOCAL_DATE));

						result.add(new InvalidValue("plannedEnd",validationResult));
					}
				}
			}
			
			return result;
		}
		
		@Override
		public void refreshCommandState(IUIContext context,IView view) {
			
			// Call overriden method
			super.refreshCommandState(context,view);
			
			// Refresh commands
			if(this.isInit()) {
				
				// Retrieve validation of edited element
				Validation validation=this.getValidation();
				
				// Enable command 'ok' if edited element is valid
				ICommand command=this.getCommand("ok");
				
				// Ok is enabled only while the current validation is valid, and this is only
				// refreshed once the controller is initialized.
				boolean enabled=validation.isValid();
				
				command.setEnabled(enabled);
			}
			
			return;
		}
	}
	
	/**
	 * Instantiates an editor for {@link SkillKindEffort}.
	 */
	public SkillKindEffortEditor(IUIContext context) throws IllegalArgumentException {
		
		super(context,SkillKindEffort.class,SkillKindEffortEditorController.class);
		
		return;
	}
}
