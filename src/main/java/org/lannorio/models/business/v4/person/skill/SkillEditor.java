/*
 * Sets up the dialog-based Skill editor and gives the base editor its nested controller by class.
 * The controller records whether the dialog ended through ok. It lets the user pick an existing
 * skill kind or create a new one, and it keeps the ok command enabled only while the edited skill
 * passes validation. Each time attributes are initialized, the canceled flag goes back to true.
 */
package org.lannorio.models.business.v4.person.skill;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v9.employee.SkillKindTypesProvider;
import org.lannorio.command.ICommand;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.model.entity.source.IEntityAdder;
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
import org.lannorio.value.validation.Validation;

public final class SkillEditor
  extends AbstractDialogBasedEntityEditor<Skill,Void,SkillEditor.SkillEditorController>
{
  public SkillEditor(IUIContext context) throws IllegalArgumentException
  {
    super(
      context,
      Skill.class,
      SkillEditorController.class);
  }
  
  public static final class SkillEditorController
    extends AbstractDetachedEntityEditorController<Skill,Void>
    implements IDialogBasedEditorController
  {
    /**
     * Set to true in initAttributes and cleared only by ok; isCanceled reports it once the dialog
     * has closed.
     */
    private boolean canceled;

    public SkillEditorController(
      IUIContext context,
      IViewFactory viewFactory,
      IController owner) throws IllegalArgumentException
    {
      super(
        context,
        viewFactory,
        Skill.class,
        owner,
        false);
    }
    
    /**
     * Only closes the window and leaves canceled at the true set in initAttributes, so the dialog
     * counts as canceled.
     */
    public void cancel()
    {
      IWindow view = (IWindow)getView();
      view.close();
    }

    /**
     * Runs a reference selection for the kind attribute. Existing kinds come from the current team
     * through SkillKindProvider, and the adder below lets the user create a new one.
     */
    public void selectKind()
    {
      final OpenTeam app = (OpenTeam)context.getApp();
      IEntityAdder<ISkillKind> entityAdder =
        () ->
        {
          // A new kind is made in two steps: the user first picks one model object type offered by
          // SkillKindTypesProvider, then an instance of that type is created, edited and added.
          IEntitiesProvider<ModelObjectType> modelObjectTypesProvider =
            new SkillKindTypesProvider(context);
          ModelObjectType modelObjectType =
            EntitySelector.selectSingleEntity(
              SkillEditorController.this,
              null,
              ModelObjectType.class,
              true,
              modelObjectTypesProvider,
              null);
          // The new kind goes into the skillKinds property of the app's current team, and the
          // result is cast to ISkillKind for selectReference.
          return (ISkillKind)ModelViewControllerUtilities.
            createEditAndAddNewReferenceWithoutExceptionHandling(
              SkillEditorController.this,
              app.getModel(),
              app.getTeam(),
              "skillKinds",
              modelObjectType.getType());
        };
      ModelViewControllerUtilities.selectReference(
        this,
        "kind",
        ISkillKind.class,
        new SkillKindProvider(context),
        entityAdder,
        null);
    }
    
    /**
     * This is the only place that clears canceled, so isCanceled returns false after the dialog is
     * closed this way.
     */
    public void ok()
    {
      IWindow view = (IWindow)getView();
      view.close();
      canceled = false;
    }
    
    @Override
    protected void initAttributes(IUIContext context)
    {
      super.initAttributes(context);
      canceled = true;
    }
    
    @Override
    public boolean isCanceled()
    {
      return canceled;
    }
    
    @Override
    public void refreshCommandState(
      IUIContext context,
      IView view)
    {
      super.refreshCommandState(
        context,
        view);
      // Skipped until the controller is initialized; after that ok follows validation, so an
      // invalid skill disables ok and cannot be confirmed.
      if (isInit())
      {
        Validation validation = getValidation();
        ICommand command = getCommand("ok");
        boolean enabled = validation.isValid();
        command.setEnabled(enabled);
      }
    }
  }
  
}
