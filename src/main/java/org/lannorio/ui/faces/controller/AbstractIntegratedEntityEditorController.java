/*
 * Keeps an editor view in step with one entity held by the model. The entity's key is stored in
 * key. setEntity loads the entity from the model by that key and fills one view component per
 * attribute definition. valuesUpdated pushes value changes for that key into the matching
 * controls, converting each to the control's value type. The other source events do nothing, and
 * contentChanged is left to subclasses.
 */
package org.lannorio.ui.faces.controller;

import java.io.IOException;

import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.entity.source.events.EntitySourceEvent;
import org.lannorio.model.entity.source.events.IEntitySourceEventListener;
import org.lannorio.model.events.ModelEvent;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.modifications.UpdateValueModelModification;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.controls.IEditableControl;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.KeyUtilities;

public abstract class AbstractIntegratedEntityEditorController<E extends IEntity, A>
	extends AbstractEntityEditorController<E, A> implements IEntitySourceEventListener {
	/** The key of the edited entity. */
	protected IKey key;
	
	protected AbstractIntegratedEntityEditorController(IController parentController, Class<E> entityType,
		boolean suspendInit) {
		super(parentController, entityType, suspendInit);
	}
	
	protected AbstractIntegratedEntityEditorController(IUIContext context, IViewFactory viewFactory,
		Class<E> entityType, IController owner, boolean suspendInit) {
		super(context, viewFactory, entityType, owner, suspendInit);
	}
	
	/** {@inheritDoc} */
	@Override
	public abstract void contentChanged(ModelEvent event);
	
	/** {@inheritDoc} */
	@Override
	public void entityDeleted(EntitySourceEvent event) {
		// nop
	}
	
	/** {@inheritDoc} */
	@Override
	public void newEntityInserted(EntitySourceEvent event) {
		// nop
	}
	
	/** {@inheritDoc} */
	@Override
	public void referenceInserted(EntitySourceEvent event) {
		// nop
	}
	
	/** {@inheritDoc} */
	@Override
	public void referenceMoved(EntitySourceEvent event) {
		// nop
	}

	/** {@inheritDoc} */
	@Override
	public void referenceRemoved(EntitySourceEvent event) {
		// nop
	}
	
	/** {@inheritDoc} */
	@Override
	public void referenceUpdated(EntitySourceEvent event) {
		// nop
	}
	
	/** {@inheritDoc} */
	@Override
	public void valuesUpdated(EntitySourceEvent event) {
		if (handleEvents()) {
			IView view = getView();
			
			for (IModelModification modification : event.getModifications()) {
				// Only modifications whose entity key equals the edited key are applied;
				// modifications of other entities in the same event are skipped.
				if (modification.getEntityKey().equals(key)) {
					// Each matching modification is treated as a value update. Its attribute name
					// becomes an index into the type definition, and the value definition at that
					// index gives the name used to find the component.
					int attributeIndex = typeDefinition.indexOf(
						((UpdateValueModelModification)modification).getAttributeName());
					Object newValue = ((UpdateValueModelModification)modification).getNewValue();
					
					IValueDefinition<E, ?> value = typeDefinition.getValueDefinition(attributeIndex);
					IEditableControl<?> component = (IEditableControl<?>)view.findSubComponent(value.getName());
					
					// The value is written only when the view has a component with the attribute's
					// name and the value definition can convert to that component's value type;
					// otherwise this modification leaves the view unchanged.
					if ((component != null) && value.isConvertible(component.getValueType())) {
						setComponentValue(value.getName(), component,
							value.fromValue(component.getValueType(), newValue));
					}
				}
			}
			
			refreshState();
		}
	}

	/** {@inheritDoc} */
	@Override
	public final void disposeModel(IModel model) {
		// nop
	}

	@Override
	protected void initAttributes(IUIContext context) {
		super.initAttributes(context);
		
		// Starts with no key, so no entity counts as already loaded.
		key = null;
	}

	@Override
	public final E getEntity() {
		return entity;
	}
	
	@Override
	public final void setEntity(E entity, boolean initView) {
		// The reload runs only when initView forces it or the edited key would change. For
		// example, with key K1 stored and initView false, an entity keyed K1 does nothing and an
		// entity keyed K2 reloads. Null clears the editor only while a key is held.
		if (initView || ((entity != null) && !KeyUtilities.areEqual(key, entity.getKey())) //
			|| ((entity == null) && (key != null))) {
			if (entity == null) {
				key = null;
				this.entity = null;
			}
			else {
				try {
					key = entity.getKey();
					
					// The held entity is whatever the model returns for the key, not the argument
					// itself, so getEntity gives the model's instance.
					this.entity = (E)model.select(key);
				}
				catch (IOException exception) {
					// On a read failure the editor falls back to the empty state, so the loop
					// below fills the view with nulls and disables it.
					key = null;
					this.entity = null;
					
					context.getNotificationHandler().warnExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
				}
			}

			IView view = getView();
			
			// suspend events while filling the view to prevent entity events
			suspendEvents();
			
			for (IAttributeDefinition<E, ?> attributeDefinition : typeDefinition.getAttributeDefinitions()) {
				String attributeName = attributeDefinition.getName();
				IUiComponent component = view.findSubComponent(attributeName);
				
				if (component != null) {
					if (this.entity == null) {
						setComponentValue(attributeName, component, null);
						component.setEnabled(false);
					}
					else {
						setComponentValue(attributeName, component, attributeDefinition.getValue(this.entity));
						// Editability comes from the attribute definition, so read-only attributes
						// stay disabled even while an entity is loaded.
						component.setEnabled(attributeDefinition.isEditable());
					}
				}
			}
			
			// continue events handling
			resumeEvents();
			
			refreshState();
		}
	}
}
