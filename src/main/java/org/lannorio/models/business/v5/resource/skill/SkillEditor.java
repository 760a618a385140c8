package org.lannorio.models.business.v5.resource.skill;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v10.employee.SkillKindTypesProvider;
import org.lannorio.model.IEntity;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.model.entity.source.IEntityAdder;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.selector.entityselector.EntitySelector;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

/**
 * Dialog editor for one Skill. Its controller starts out canceled and only the "ok" command clears
 * that state.
 */
public final class SkillEditor
	extends AbstractDialogBasedEntityEditor<Skill, Void, SkillEditor.SkillEditorController>
	{

	/*----- Methods -----*/
	/*--- Constructor method(s) ---*/
	/** Constructor.
	 * @param uiContext UI context.
	 * @throws IllegalArgumentException
	 */
	public SkillEditor(final IUIContext uiContext)
											throws IllegalArgumentException {
		super(uiContext,
			Skill.class,
			SkillEditorController.class);
	}	


	
	/*----- Member classes -----*/
	/*--- Inner class(es) ---*/
	/** Skill editor MVC controller.
	 */
    public static final class SkillEditorController
          extends AbstractDetachedEntityEditorController<Skill, Void>
          implements IDialogBasedEditorController {
    	
		/*----- Attributes -----*/
		/** Is editing has been canceled ?
		 */
		private boolean canceled;


		
		/*----- Constructor methods ---*/
		/** Constructor.
		 * @param context Context.
		 * @param viewFactory View factory.
		 * @param owner Parent controller.
		 * @throws IllegalArgumentException
       */
		public SkillEditorController(final IUIContext context,
									final IViewFactory viewFactory,
									final IController owner)
											throws IllegalArgumentException {
			super(
				context,
				viewFactory,
				Skill.class,
				owner,
				false);
		}

		
		
      /*----- Commands -----*/
      /** Cancels modification.
       * Command: "cancel".
       */
      public void cancel() {
         ((IWindow) this.getView()).close();
      }
      
      /** Selects or creates a skill kind in team.
       * Command: "selectKind".
       */
      public void selectKind() {
    	// The cast requires the running app to be OpenTeam; any other app makes this command throw
    	// ClassCastException.
    	final OpenTeam openTeam = (OpenTeam) this.context.getApp();
    	// Passed to the selector as the way to add a new kind. It first asks which skill kind type
    	// to create, then creates it, lets the user edit it and adds it to the team's
    	// "skillKinds".
    	final IEntityAdder<ISkillKind> entityAdder = () -> {
    					final IEntitiesProvider<ModelObjectType> modelObjectTypesProvider = new SkillKindTypesProvider(this.context);
    					final ModelObjectType modelObjectType = EntitySelector.selectSingleEntity(
    					      this,
    					      /* dataRowType: let dialog automatically create or modify entity */
    					      null,
    					      ModelObjectType.class,
    					      /* dataRowEdition */true,
    					      /* dataRowsAddition */false,
    					      modelObjectTypesProvider,
    					      /* stakeholdingRelation */null
    					   );
    					
                        /* Creates the new skill kind, lets the user edit it and adds it to the team's skill kinds. */
                        return (ISkillKind) ModelViewControllerUtilities.createEditAndAddNewReferenceWithoutExceptionHandling(
                              this,
                              openTeam.getModel(),
                              openTeam.getTeam(),
                              "skillKinds",
                              (Class<? extends IEntity>) modelObjectType.getType());
                     };
         // Stores the chosen kind in the "kind" property. Choices come from the current team's
         // skill kinds.
         ModelViewControllerUtilities.selectReference(
            this,
            Skill.PROPERTY_KIND,
            ISkillKind.class,
            new SkillKindProvider(this.context),
            entityAdder,
            null);
      }

      /** Validates modification.
       * Command: "ok".
       */
      public void ok() {
         ((IWindow) this.getView()).close();
         // Only this command clears the flag. A window closed any other way leaves the edit
         // counted as canceled.
         this.canceled = false;
      }

      
      
	  /*----- Abstract object controller implementation -----*/
      @Override
	  protected void initAttributes(final IUIContext context) {
         super.initAttributes(context); 
		  	// Runs after the base initialization, so every new editor defaults to canceled.
		  	this.canceled = true;
	   }
		
      @Override
	   public boolean isCanceled() {
		  return this.canceled;
	   }
		  
   	@Override
		protected void refreshCommandStates(final IUIContext context,
      									final IView view) {
         super.refreshCommandStates(context, view);
         
         // "ok" is enabled only while the current validation passes, so an invalid skill cannot be
         // confirmed.
         this.setCommandState("ok", this.getValidation().isValid()); 
      }
	}
}
