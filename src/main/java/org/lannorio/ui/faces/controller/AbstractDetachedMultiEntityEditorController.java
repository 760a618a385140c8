package org.lannorio.ui.faces.controller;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;

/**
 * Editor controller for a list of detached entities, stepping through them one at a time.
 *
 * @param <E> The type of edited entities.
 */
public abstract class AbstractDetachedMultiEntityEditorController<E extends IEntity, A>
	extends AbstractDetachedEntityEditorController<E, A> {
	/**
	 * These command names are also the keys whose enabled state refreshCommandStates sets from the
	 * current index.
	 */
	public static final String COMMAND_FIRST = "first";
	public static final String COMMAND_LAST = "last";
	public static final String COMMAND_NEXT = "next";
	public static final String COMMAND_PREVIOUS = "previous";
	
	/** The name of the progress component. */
	public static final String COMPONENT_PROGRESS = "progress";
	
	/**
	 * The index of the current entity (whose values are assigned to the view
	 * when editing a list of entities).
	 */
	private int currentEntityIndex;
	
	/** The entities to be edited. */
	protected List<E> entities;
	
	/** Unmodified copies of the entities, used for resetting. */
	protected List<E> originalEntities;

	/**
	 * Only passes the arguments on; the navigation state is set up by initAttributes and
	 * setEntities.
	 */
	protected AbstractDetachedMultiEntityEditorController(IController parentController, Class<E> entityType,
		boolean suspendInit) {
		super(parentController, entityType, suspendInit);
	}
	
	protected AbstractDetachedMultiEntityEditorController(IUIContext context, IViewFactory viewFactory,
		Class<E> entityType, IController owner, boolean suspendInit) {
		super(context, viewFactory, entityType, owner, suspendInit);
	}

	/**
	 * Sets the first entity as the detached entity.
	 */
	public void first() {
		// Does nothing on an empty list or when already at index 0. The current edits are written
		// back first so they are not lost on switching.
		if (CollectionUtilities.hasContent(entities) && (currentEntityIndex > 0)) {
			// store the edited entity back into the list
			entities.set(currentEntityIndex, getEntity());
			
			currentEntityIndex = 0;
			setEntity(entities.get(0));
		}
	}
	
	/**
	 * Sets the last entity as the detached entity.
	 */
	public void last() {
		if (CollectionUtilities.hasContent(entities)) {
			// For example, with 3 entities the last index is 2.
			int tempLastEntityIndex = entities.size()-1;
			if (currentEntityIndex < tempLastEntityIndex) {
				// store the edited entity back into the list
				entities.set(currentEntityIndex, getEntity());
				
				currentEntityIndex = tempLastEntityIndex;
				setEntity(entities.get(tempLastEntityIndex));
			}
		}
	}
	
	/**
	 * Sets the next entity as the detached entity.
	 */
	public void next() {
		if (CollectionUtilities.hasContent(entities)
				&& (currentEntityIndex < (entities.size()-1))) {
			// store the edited entity back into the list
			entities.set(currentEntityIndex, getEntity());
			
			// The pre-increment runs after the store above, so the edits go to the old index and
			// the next entity is loaded.
			setEntity(entities.get(++currentEntityIndex));
		}
	}
	
	/**
	 * Sets the previous entity as the detached entity.
	 */
	public void previous() {
		if (CollectionUtilities.hasContent(entities)
				&& (currentEntityIndex > 0)) {
			// store the edited entity back into the list
			entities.set(currentEntityIndex, getEntity());
			// The edits are stored at the old index before the decrement moves to the previous
			// entity.
			setEntity(entities.get(--currentEntityIndex));
		}
	}

	@Override
	public void reset() {
		// Restores only the current entity from originalEntities. The list then receives whatever
		// getEntity returns after setEntity, so the list and the editor stay in step.
		if (CollectionUtilities.hasContent(entities) && currentEntityIndex >= 0) {
			// get entity from originalEntities
			setEntity(originalEntities.get(currentEntityIndex));
			// store the restored entity back into the list
			entities.set(currentEntityIndex, getEntity());
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void initAttributes(IUIContext context) {
		super.initAttributes(context);
		
		// -1 marks that no entity is selected. setEntities uses the same value for an empty list.
		currentEntityIndex = -1;
		entities = null;
		originalEntities = null;
	}

	/** {@inheritDoc} */
	@Override
	protected void refreshCommandStates(IUIContext context, IView view) {
		super.refreshCommandStates(context, view);
		
		boolean hasEntities = CollectionUtilities.hasContent(entities);
		int lastEntityIndex = CollectionUtilities.countItems(entities)-1;
		
		// These conditions match the guards in first, last, next and previous. For example, with 3
		// entities at index 0, first and previous are disabled while last and next are enabled.
		setCommandState(COMMAND_FIRST, hasEntities && (currentEntityIndex > 0));
		setCommandState(COMMAND_LAST, hasEntities && (currentEntityIndex < lastEntityIndex));
		setCommandState(COMMAND_NEXT, hasEntities && (currentEntityIndex < lastEntityIndex));
		setCommandState(COMMAND_PREVIOUS, hasEntities && (currentEntityIndex > 0));
	}

	public List<E> getEntities() {
		return entities;
	}
	
	@SuppressWarningsReason(reasons={ Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode })
	public void setEntities(List<E> entities) {
		if (CollectionUtilities.hasContent(entities)) {
			try {
				// The two lists are cloned separately, so changes made while navigating do not
				// reach the list that reset reads from.
				this.entities = CollectionUtilities.createClone(entities);
				this.originalEntities = CollectionUtilities.createClone(entities);
			}
			catch (CloneNotSupportedException exception) {
				// unreachable
				throw new FatalException(exception);
			}
			
			// Navigation always starts at the first entity of a non-empty list.
			currentEntityIndex = 0;
			setEntity(entities.get(0));
		}
		else {
			// A null or empty list clears both lists, sets the index to -1 and leaves the editor
			// with no entity.
			this.entities = null;
			this.originalEntities = null;
			this.currentEntityIndex = -1;
			
			setEntity(null);
		}
	}
}
