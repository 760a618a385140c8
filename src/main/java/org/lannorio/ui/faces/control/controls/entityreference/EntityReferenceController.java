/*
 * Controls a widget that holds one entity reference, through three named view sub-components: a
 * value display, a delete button and a select button. selectValue opens an entity selector and
 * hands the choice to setValue. setValue compares by key, pushes a changed value into the display,
 * fires one ValueUpdatedEvent and refreshes state. setEditable and setEntitiesOwner together
 * decide which buttons show, and they need the view to exist already.
 */
package org.lannorio.ui.faces.control.controls.entityreference;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.model.IEntity;
import org.lannorio.model.entity.source.IEntitiesOwner;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.controls.button.IButton;
import org.lannorio.ui.faces.control.controls.entitydisplay.IEntityDisplay;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.selector.entityselector.EntitySelector;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.value.Assertions;
import org.lannorio.value.IValueOwner;
import org.lannorio.value.event.IValueUpdatedEventSender;
import org.lannorio.value.event.ValueUpdatedEvent;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.KeyOwnerFilter;
import org.lannorio.value.key.KeyUtilities;

/**
 * Controller of an {@link IEntityReference} UI element.
 */
public final class EntityReferenceController<E extends IEntity> extends AbstractController
  implements IValueOwner<E>, IValueUpdatedEventSender
{
  // FIELDS

  /**
   * Editability.
   */
  private boolean editable;

  /**
   * Enabledness.
   */
  private boolean enabled;
  
  /**
   * Set if an {@link EntitySelector} is available to {@link #selectValue() select} values.
   */
  private IEntitiesOwner<E> entitiesOwner;

  /**
   * The entity type.
   */
  private Class<E> entityType;

  /**
   * The selected entity.
   */
  private E value;

  // construction

  /**
   * @param context
   *          the hosting {@link IUIContext}
   * @param viewFactory
   *          the hosting {@link IViewFactory}; neither <code>null</code> nor disposed
   * @throws IllegalArgumentException
   *           iff {@code context == null} 
   * @throws IllegalArgumentException
   *           iff {@code viewFactory == null} or {@link IViewFactory#isDisposed() disposed}
   */
  public EntityReferenceController(IUIContext context, IViewFactory viewFactory) throws IllegalArgumentException
  {
    super(context, viewFactory, null, false);
  }

  // own API

  public static final String COMMAND_DELETE_VALUE = "deleteValue";
  
  public static final String COMMAND_SELECT_VALUE = "selectValue";
  
  /**
   * These names must match sub-component names in the view, because lookups by them are cast to
   * IButton or IEntityDisplay.
   */
  public static final String COMPONENT_VALUE = "value";
  
  /**
   * @commandName deleteValue
   */
  public void deleteValue()
  {
    // Goes through setValue, so clearing updates the display, fires the event and refreshes state
    // like any other change.
    setValue(null);
  }

  /**
   * @commandName selectValue
   */
  public void selectValue()
  {
    IFilter<E> preSelector;
    if (value != null)
    {
      // Filters by the current entity's key; with no value, no filter is passed.
      preSelector = new KeyOwnerFilter<>(value.getKey());
    }
    else
    {
      preSelector = null;
    }

    try
    {
      // If the user cancels, the exception is caught below and the value stays unchanged.
      E newValue = EntitySelector.selectSingleEntity(this, null, entityType, true, false, entitiesOwner, null, preSelector);
      setValue(newValue);
      
      // Runs even when the choice has the same key, in which case setValue skipped its own
      // refresh.
      refreshState();
    }
    catch (OperationCanceledByUserException pOcu)
    {
      // report the cancellation as an information
      context.getNotificationHandler().info(this, pOcu);
    }
  }

  // public API

  public Throwable checkDisplayedValue()
  {
    // Always reports no problem for the displayed value.
    return null;
  }

  // AbstractController

  @Override
  protected void initAttributes(IUIContext context)
  {
    super.initAttributes(context);
    this.editable = true;
    this.enabled = true;
    // entitiesOwner and entityType are left unset here and stay null until their setters run.
    this.value = null;
  }

  @Override
  protected void initView(IUIContext context, IView view)
  {
    super.initView(context, view);
  }

  // own API

  public boolean isEditable()
  {
    return this.editable;
  }

  public boolean isEnabled()
  {
    return this.enabled;
  }

  public IEntitiesOwner<E> getEntitiesOwner()
  {
    return this.entitiesOwner;
  }

  public Class<E> getEntityType()
  {
    return this.entityType;
  }

  // IValueOwner

  @Override
  public E getValue()
  {
    return value;
  }

  public void setEditable(boolean value)
  {
    // The delete button follows editability alone, while the select button also needs an entities
    // owner; for example, setEditable(true) with no owner shows delete but hides select.
    IButton component = (IButton) getView().findSubComponent(COMMAND_DELETE_VALUE);
    component.setViewable(value);

    component = (IButton) getView().findSubComponent(COMMAND_SELECT_VALUE);
    component.setViewable(value && this.entitiesOwner != null);

    this.editable = value;
  }

  public void setEnabled(boolean value)
  {
    // A repeated call with the same value does nothing; otherwise the flag is stored and every
    // component in the view's depth-first tree receives it.
    if (this.enabled != value)
    {
      IView view = getView();
      List<IUiComponent> subComponents = FacesUtilities.dumpDFSComponentTree(view);
      
      this.enabled = value;
      
      if (CollectionUtilities.hasContent(subComponents))
      {
        for (IUiComponent subComponent : subComponents)
        {
          subComponent.setEnabled(this.enabled);
        }
      }
    }
  }

  public void setEntitiesOwner(IEntitiesOwner<E> value)
  {
    IButton component = (IButton) getView().findSubComponent(COMMAND_SELECT_VALUE);
    // Applies the same rule as setEditable, so select shows only when both editability and an
    // owner allow it, whichever setter runs last.
    component.setViewable(this.editable && value != null);
    this.entitiesOwner = value;
  }

  public void setEntityType(Class<E> value) throws IllegalArgumentException
  {
    Assertions.assertNotNull("value", value);
    this.entityType = value;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void setValue(Object value) 
  {
    // Compares keys rather than instances, mapping a null entity to a null key, so another object
    // with the same key changes nothing and fires no event.
    if (!KeyUtilities.areKeysEqual(item -> item == null ? null : item.getKey(), this.value, (IEntity) value))
    {
      IEntityDisplay<E> component = (IEntityDisplay<E>) getView().findSubComponent(COMPONENT_VALUE);
      E oldValue = this.value;
      this.value = (E) value;
      // Events are suspended while the display takes the value, so the only notification is the
      // single event below, which carries the old and new values.
      suspendEvents();
      component.setValue(value);
      resumeEvents();
      fireValueUpdated(new ValueUpdatedEvent(this, oldValue, value));
      
      refreshState();
    }
  }
}
