/*
 * Provides a dialog-based editor for an entity type, whose controller builds its view from an XML
 * view file found through the entity class. EntityEditor only creates an EntityEditorController.
 * The controller records whether the dialog ended through ok, and enables the "ok" command only
 * while validation passes.
 */
package org.lannorio.ui.faces.control.controls.entityeditor;

import java.io.IOException;
import java.net.URI;

import org.lannorio.filesystem.FileSystemDefaults;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.view.io.IViewDataReader;
import org.lannorio.ui.faces.view.io.XmlBasedViewDataReader;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.value.Assertions;

public final class EntityEditor<E extends IEntity>
  extends AbstractDialogBasedEntityEditor<E, Void, EntityEditor.EntityEditorController<E>>
{
	// construction

  public EntityEditor(IUIContext context, Class<E> type)
  {
		super(context, type, EntityEditorController.class);
	}

  // AbstractDialogBasedEntityEditor

  @Override
  protected EntityEditorController<E> createEditorController(IUIContext context, IViewFactory viewFactory,
                                                             IController owner)
                                                                throws IllegalArgumentException
  {
    // No editor name is passed, so createViewDataReader derives the view file name from the entity
    // type.
    return new EntityEditorController<>(context, viewFactory, null, type, owner);
  }
  
  // EntityEditorController

  public final static class EntityEditorController<E extends IEntity>
    extends AbstractDetachedEntityEditorController<E, Void>
    implements IDialogBasedEditorController
  {
  	// FIELDS
  	
  	/**
  	 * Have we been canceled?
  	 */
  	private boolean canceled;
  	
    /**
     * This controller's view name, if any.
     */
    private String editorName;
    
    // construction
    
    public EntityEditorController(IUIContext context, IViewFactory viewFactory, String editorName,
                                  Class<E> entityType, IController owner)
    {
      super(context, viewFactory, entityType, owner, true);
      Assertions.assertMatches("editorName", editorName, true, FileSystemDefaults.PATTERN_FILE_NAME);
      
      // Set before the explicit initInstance call, so initialization steps that read the name find
      // it assigned.
      this.editorName = editorName;
      
      // explicitly invoke post-construction initialization
      initInstance(context);
    }

    // own
    
    public void cancel()
    {
    	((IWindow) getView()).close();
    }
    
	public void ok()
	{
		((IWindow) getView()).close();
		// Only ok clears the flag; closing by any other route leaves the true value set in
		// initAttributes, so isCanceled reports true.
		canceled = false;
	}

	// AbstractDetachedEntityEditorController

    @Override
    protected IViewDataReader createViewDataReader() throws IOException
    {
    	String fileName;
    	// An empty or missing name falls back to the type's simple name plus "Editor"; for
    	// example, an entity class Customer yields the file name CustomerEditor.
    	if (!StringUtilities.hasContent(editorName))
    	{
    		fileName = typeDefinition.getType().getSimpleName() + "Editor";
    	}
    	else
    	{
    		fileName = editorName;
    	}
    	// The file name is resolved through the entity type, together with the XML reader's file
    	// type.
    	URI uri = FileSystemUtilities.toUri(typeDefinition.getType(), fileName, XmlBasedViewDataReader.FILE_TYPE);
    	IViewDataReader result = new XmlBasedViewDataReader(getContext(), uri);
    	return result;
    }

    @Override
	protected void initAttributes(IUIContext context)
	{
		super.initAttributes(context);
		
    	// Every controller starts out as canceled until ok runs.
    	this.canceled = true;
	}
	
	@Override
	public boolean isCanceled()
	{
		return canceled;
	}
	
	@Override
	protected void refreshCommandStates(IUIContext context, IView view)
	{
		// Recomputed on each refresh, so ok follows the current validation result.
		super.refreshCommandStates(context, view);
		
    	// disable "ok" while the input is invalid
    	setCommandState("ok", getValidation().isValid());
	}
  }
}
