package org.lannorio.value;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.MissingItemException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.key.KeyItemPair;

/**The class <code>ValueBag</code> is the primary class for bags that may store any type of value.
 * 
 */
public class ValueBag
  implements IValueBag
{
//FUNCTIONS
    
  @Override
  public void addValue(String key, Object value)
  //begin of public void addValue(String key, Object value)
  {
    // A key can be added only once. Use setValue to change the value of a present field.
    if (this.values.containsKey(key))
    {
      throw new AlreadyExistingItemException(key);
    }

    // The pair also holds the key, so items from toItemArray and getItems carry their key with
    // them.
    this.values.put(key, new KeyItemPair<String,Object>(key, value));
  //end of public void addValue(String key, Object value)
  }
  
  @SuppressWarningsReason(reasons = Reason.Checkstyle_CloneableEntity)
  @Override
  public final Object clone()
    throws CloneNotSupportedException
  //begin of public final Object clone()
  {
    Object result;
    
    try
    {
      // The clone is made from the runtime class, so every subclass needs an accessible
      // constructor without parameters. If it has none, the clone fails with FatalException.
      result = this.getClass().getDeclaredConstructor().newInstance();
    }
    catch(IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException |
          NoSuchMethodException | SecurityException exception)
    {
      throw new FatalException(exception);
    }
    
    // Subclasses override completeClone to copy their own state after the pairs are copied.
    this.completeClone(result);
    
    return result;
  //end of public final Object clone()  
  }
  
  /**
   * The clone must be a ValueBag, or the cast below throws ClassCastException.
   */
  protected void completeClone(Object clone)
    throws CloneNotSupportedException
  {
    if (!this.values.isEmpty())
    {
      // Copies clones of all key item pairs into the clone...
      String[] tempKeys = this.values.keySet().toArray(new String[this.values.size()]);
      // Both arrays come from the same unchanged HashMap. They iterate in matching order, so
      // tempKeys[i] belongs to tempValues[i].
      Object[] tempValues = this.values.values().toArray();
      
      // The pairs are cloned, not shared, because setValue changes a pair in place.
      for (int i = 0; i < this.values.size(); i++)
      {
        ((ValueBag)clone).values.put(tempKeys[i], (KeyItemPair<String,Object>)((KeyItemPair<?,?>)tempValues[i]).clone());
      }
    }
  }
  
  /**The function <code>containsValue</code> checks, whether a field is present.
   * 
   * @param key the key of the field to check.
   * 
   * @return <code>true</code> if a field with given key is present in the bag, otherwise <code>false</code>.
   */
  @Override
  public final boolean containsValue(String key)
  //begin of public final boolean containsValue(String key)
  {
    return this.values.containsKey(key);
  //end of public final boolean containsValue(String key)
  }
  
  /**The function <code>removeValue</code> removes a field from the bag.
   * 
   * @param key the key of the field to remove.
   * 
   * @return <code>true</code> if the field was present in the bag, otherwise <code>false</code>.
   */
  @Override
  public boolean removeValue(String key)
  //begin of public boolean removeValue(String key)
  {
    if (this.values.containsKey(key))
    {
      this.values.remove(key);
      
      return true;
    }
    return false;
  //end of public boolean removeValue(String key)
  }
  
  @Override
  public final KeyItemPair<String,Object>[] toItemArray()
  {
    // The array is a snapshot of the entries. The pair objects inside it are still the bag's own.
    return this.values.values().toArray(new KeyItemPair[this.values.size()]);
  }

  /**The function <code>getItems</code> returns the key item pairs of the bag.
   * 
   * @return the collection of the key item pairs, backed by the bag.
   */
  @Override
  public final Collection<KeyItemPair<String,Object>> getItems()
  //begin of public final Collection<KeyItemPair<String,Object>> getItems()
  {
    // This is a live view. Removing through it changes the bag, and in ValueBagModel no event is
    // fired for that removal.
    return this.values.values();
  //end of public final Collection<KeyItemPair<String,Object>> getItems()
  }

  @Override
  public final Object getValue(String key)
  {
    KeyItemPair<String,Object> tempValue = this.values.get(key);
    
    if (tempValue == null)
    {
      throw new MissingItemException(key);
    }
    return tempValue.getItem();
  }

  @Override
  public boolean setValue(String key, Object value)
  {
    KeyItemPair<String,Object> tempValue = this.values.get(key);
    
    if (tempValue == null)
    {
      throw new MissingItemException(key);
    }
    
    boolean tempModified;
    
    // This decides "modified". Integer 1 replaced by Long 1L counts as modified, because the types
    // differ. BigDecimal 1.0 replaced by 1.00 does not, because compareTo returns 0 even though
    // equals is false.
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
        // The value must be an instance of the stored item's class before the compareTo cast.
        // Otherwise compareTo could throw ClassCastException.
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
    
    // The new object is stored even when it compares equal, so the bag ends up holding the
    // caller's instance.
    tempValue.setItem(value);
    
    return tempModified;
  }
  
// ATTRIBUTES 
  
  protected Map<String,KeyItemPair<String,Object>> values = new HashMap<String,KeyItemPair<String,Object>>();
  
//end of public class ValueBag
}
