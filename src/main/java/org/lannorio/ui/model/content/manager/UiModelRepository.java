/*
 * Model repository that edits entities and chooses content providers through the user interface.
 * Both overrides cast the stored context to IUIContext and use its main controller as the parent
 * of the dialogs they open, so the context passed to the constructor must implement that
 * interface, or a ClassCastException follows.
 */
package org.lannorio.ui.model.content.manager;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.repository.AbstractModelRepository;
import org.lannorio.model.content.repository.ContentProviderInformationProvider;
import org.lannorio.model.content.repository.IContentProvider;
import org.lannorio.model.content.repository.MissingContentProviderException;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.system.type.TypeInformation;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.combinedcontrol.combinedcontrols.selector.EntitySelector;
import org.lannorio.ui.interaction.editor.IDialogBasedEditor;
import org.lannorio.value.Pair;

public class UiModelRepository<M extends IEntity> extends AbstractModelRepository<M> {
	/**
	 * Delegates to the full constructor with -1 as the history size.
	 */
	public UiModelRepository(IContext context, Class<M> entityType, boolean multiEntityContent, boolean modelPersistable, boolean persistNewContentImmediately, boolean lockContentDuringEditing) throws IllegalArgumentException {
		this(context,entityType,-1,multiEntityContent,modelPersistable,persistNewContentImmediately,lockContentDuringEditing);
	}
	
	public UiModelRepository(IContext context, Class<M> entityType, int historySize, boolean multiEntityContent, boolean modelPersistable, boolean persistNewContentImmediately, boolean lockContentDuringEditing) throws IllegalArgumentException {
		super(context,entityType,historySize,multiEntityContent,modelPersistable,persistNewContentImmediately,lockContentDuringEditing);
	}
	
	@Override
	protected M editEntity(IContext context, Class<M> entityType, M entity) {
		// The editor is looked up by entity type, and its result pairs the edited entity with a
		// list of model modifications.
		IDialogBasedEditor<M,Void,Pair<M,List<IModelModification>>> editor = ((IUIContext)context).getUIContext().getEditor(entityType);
		Pair<M,List<IModelModification>> editorResult = editor.edit(((IUIContext)context).getUIContext().getMainController(),entity);
		// Only the entity is returned; the editor's modification list is dropped here.
		M result = editorResult.getPrimary();
		return result;
	}
	
	@Override
	protected final IContentProvider selectContentProvider(Collection<IContentProvider> availableContentProviders) throws MissingContentProviderException, OperationCanceledByUserException {
		IContentProvider result = null;
		
		// With two or more providers the user picks one; with zero or one the choice goes to the
		// superclass.
		if(CollectionUtilities.countItems(availableContentProviders)>1) {
			IEntitiesProvider<TypeInformation> entitiesProvider = new ContentProviderInformationProvider(this.context,availableContentProviders);
			// The user picks a TypeInformation describing a provider class, not the provider
			// object, so it is matched back to an instance below.
			TypeInformation selectedContentProvider = EntitySelector.selectSingleEntity(((IUIContext)this.context).getUIContext().getMainController(),null,TypeInformation.class,true,entitiesProvider,null);
			Iterator iterator = availableContentProviders.iterator();
			IContentProvider contentProvider;
			while(iterator.hasNext()) {
				contentProvider = (IContentProvider)iterator.next();
				// Exact class equality is used, so a subclass of the selected type does not match;
				// the first match wins, and if none matches the method returns null.
				if(contentProvider.getClass().equals(selectedContentProvider.getType())) {
					result = contentProvider;
					break;
				}
			}
		}
		else {
			result = super.selectContentProvider(availableContentProviders);
		}
		
		return result;
	}
}
