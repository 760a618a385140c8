package org.lannorio.value;

import org.lannorio.collection.MissingItemException;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.value.event.PropertyUpdatedEvent;
import org.lannorio.value.key.KeyItemPair;

/**The class <code>ValueBagModel</code> is the primary class for bags that may store any type  of value and
 * allows the bag to fire events when a value is added, modified or removed. 
 */
public class ValueBagModel extends ValueBag
  implements IValueBagModel
{
  @Override
  public final void addValue(String key, Object value)
  {
    // The superclass throws AlreadyExistingItemException for a duplicate key before any event is
    // fired.
    super.addValue(key, value);
    
    // An added field is reported with null as its old value.
    this.firePropertyUpdated(new PropertyUpdatedEvent(this, key, null, value));
  }
  
  @Override
  protected void completeClone(Object clone)
    throws CloneNotSupportedException
  {
    // The cloned pairs are copied first. Then the clone's listener collection is replaced, so a
    // listener registered on either bag hears events from both.
    super.completeClone(clone);
    
    // The clone shares the event listeners of this bag...
    ((ValueBagModel)clone).eventListeners = this.eventListeners;
  }

  @Override
  public final boolean removeValue(String key)
    //begin of public final boolean removeValue(String key)
  {
    if (this.values.containsKey(key))
    {
      // The old value is read before removal so the event can carry it. A removed field is
      // reported with null as its new value.
      Object tempOldValue = this.values.get(key).getItem();
      
      this.values.remove(key);
      
      this.firePropertyUpdated(new PropertyUpdatedEvent(this, key, tempOldValue, null));
    
      return true;
    }
    return false;
    
  //end of public final boolean removeValue(String key)
  }

  @Override
  public final IEventListenerCollection getEventListeners()
  {
    return this.eventListeners;
  }

  @Override
  public final boolean setValue(String key, Object value)
  {
    KeyItemPair<String,Object> tempValue = this.values.get(key);
    
    if (tempValue == null)
    {
      throw new MissingItemException(key);
    }
    
    // The old value is captured before setItem overwrites it, so the event can report the change.
    Object tempOldValue = tempValue.getItem();
    boolean tempModified;
    
    if (tempValue.getItem() == null)
    {
      tempModified = (value != null);
    }
    else
    {
      if (value == null)
      {
        tempModified = true;
      }
      else
      {
        if (! tempValue.getItem().getClass().isInstance(value))
        {
          tempModified = true;
        }
        else
        {
          if (tempValue.getItem() instanceof Comparable<?>)
          {
            // The value is an instance of the item's class, so both can be compared...
            @SuppressWarnings("unchecked")
            Comparable<Object> tempComparable = (Comparable<Object>)tempValue.getItem();
            
            tempModified = (tempComparable.compareTo(value) != 0);
          }
          else
          {
            tempModified = ! tempValue.getItem().equals(value);
          }
        }
      }
    }
    
    tempValue.setItem(value);
    
    // The event fires only after the new value is stored, so listeners reading the bag already see
    // it. When nothing changed, no event fires.
    if (tempModified)
    {
      this.firePropertyUpdated(new PropertyUpdatedEvent(this, key, tempOldValue, value));
    }
    
    return tempModified;
  }
  
//ATTRIBUTES

  protected IEventListenerCollection eventListeners = new WeakEventListenerCollection();

//end of public class ValueBagModel
}
