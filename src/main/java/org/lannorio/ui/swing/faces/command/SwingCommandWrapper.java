/*
 * Adapts an ICommand to Swing's Action interface so that Swing components can run the command and
 * show its state. Swing property-change listeners are kept in a listener collection, and the
 * wrapper subscribes itself to the command's property-updated events when the first listener
 * arrives and unsubscribes once the collection is empty again. Each command update is turned into
 * a PropertyChangeEvent for those listeners. The action-command and selected values are read from
 * the command, while all other Action values live in a local value bag. Invoking the action runs
 * the command and reports any failure through the context's notification handler.
 */
package org.lannorio.ui.swing.faces.command;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.collection.MissingItemException;
import org.lannorio.command.ICommand;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.event.ISwingPropertyChangeEventSender;
import org.lannorio.value.Assertions;
import org.lannorio.value.IValueBag;
import org.lannorio.value.ValueBag;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.event.IPropertyUpdatedEventListener;
import org.lannorio.value.event.PropertyUpdatedEvent;

public final class SwingCommandWrapper implements Action, IContextProvider, ISwingPropertyChangeEventSender, IPropertyUpdatedEventListener
{
  /**
   * The wrapped command; name, enabled and selected state are delegated to it rather than stored
   * here.
   */
  private ICommand        command;
  private IContext        context;
  /**
   * Swing listeners; whether this collection is empty decides whether the wrapper is subscribed to
   * the command.
   */
  private IEventListenerCollection eventListeners;
  /**
   * Holds every Action value except ACTION_COMMAND_KEY and SELECTED_KEY, for example a NAME or
   * icon put by a Swing component.
   */
  private IValueBag       valueBag;
  
  public SwingCommandWrapper(ISwingContext context, ICommand command)
  {
    // Both arguments are required; the context is typed as ISwingContext here but kept only as
    // IContext.
    Assertions.assertNotNull("context", context);
    Assertions.assertNotNull("command", command);
    
    this.command = command;
    this.context = context;
    
    this.eventListeners = new WeakEventListenerCollection();
    this.valueBag       = new ValueBag();
  }

  @Override
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    // Checked before adding, so the wrapper registers with the command once, on the first
    // listener.
    if (this.eventListeners.isEmpty())
    {
      this.command.addPropertyUpdatedEventListener(this);
    }
    this.eventListeners.add(PropertyChangeListener.class, listener);
  }


  @Override
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    this.eventListeners.remove(PropertyChangeListener.class, listener);
    // Checked after removal, so the command subscription is dropped when the last listener leaves.
    if (this.eventListeners.isEmpty())
    {
      this.command.removePropertyUpdatedEventListener(this);
    }
  }


  @Override
  public void actionPerformed(ActionEvent event)
  {
    try
    {
      this.command.invoke();
    }
    catch (Throwable exception)
    {
      // Any Throwable, including Errors, is reported to all notification scopes rather than
      // propagated to the Swing caller.
      getContext().getNotificationHandler().errorExc(this, exception, NotificationScope.ALL, true);
    }
  }
  
	@Override
	public void propertyUpdated(PropertyUpdatedEvent event)
  {
	  String propertyName;
	  // Translates command attribute names into Action keys: "selected" becomes SELECTED_KEY so
	  // toggle components react, and every other name is passed on unchanged.
	  if (event.getAttributeName().equals("enabled"))
	  {
	    propertyName = "enabled";
	  }
	  else
    if (event.getAttributeName().equals("selected"))
    {
      propertyName = Action.SELECTED_KEY;
    }
	  else
    {
      propertyName = event.getAttributeName();
    }
		PropertyChangeEvent swingEvent = new PropertyChangeEvent
      (this, propertyName, event.getOldValue(), event.getNewValue());
		this.eventListeners.fireEvent(PropertyChangeListener.class, ISwingPropertyChangeEventSender::firePropertyChange, swingEvent);
	}


  @Override
  public Object getValue(String key)
  {
    // Stays null for a null or empty key and for a key that was never put.
    Object result = null;
    
    if (StringUtilities.hasContent(key))
    {
      switch (key)
      {
        case Action.ACTION_COMMAND_KEY: result = this.command.getName();       break;
        case Action.SELECTED_KEY:       result = this.command.isSelected();    break;
        default:
          try
          {
            // An absent key raises MissingItemException, which is swallowed so the caller gets
            // null.
            result = this.valueBag.getValue(key);          
          }
          catch (MissingItemException exception)
          {
          }
          break;
      }
    }

    return result;
  }


  @Override
  public boolean isEnabled()
  {
    return this.command.isEnabled();
  }


  @Override
  public void putValue(String key, Object value)
  {
    if (StringUtilities.hasContent(key))
    {
      switch (key)
      {
        // The action command is always the command's name and cannot be replaced.
        case Action.ACTION_COMMAND_KEY: throw new UnsupportedOperationException();
        // The selection is forwarded to the command and no event is fired here.
        case Action.SELECTED_KEY:       this.command.setSelected(ValueUtilities.toBoolean((Boolean)value)); break;
        default:
          Object oldValue;
          // A new key is added with an old value of null, an existing one is replaced; either way
          // listeners get old and new value, e.g. a first put of NAME "Save" fires null to "Save".
          if (!this.valueBag.containsValue(key))
          {
            oldValue = null;
            this.valueBag.addValue(key, value);
          }
          else
          {
            oldValue = this.valueBag.getValue(key);
            this.valueBag.setValue(key, value);
          }
          this.eventListeners.fireEvent(PropertyChangeListener.class, ISwingPropertyChangeEventSender::firePropertyChange, new PropertyChangeEvent(this, key, oldValue, value));
          break;
      }
    }
  }


  /**
   * Returns the wrapped command, not this Action.
   */
  public ICommand getAction()
  {
    return this.command;
  }


  @Override
  public IContext getContext()
  {
    return this.context;
  }
  
  @Override
  public IEventListenerCollection getEventListeners() { return this.eventListeners; }

  @Override
  public void setEnabled(boolean b)
  {
    this.command.setEnabled(b);
  }
}
