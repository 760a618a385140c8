package org.lannorio.value;

import java.util.Collection;

import org.lannorio.system.type.ICloneable;
import org.lannorio.value.key.KeyItemPair;

/**The interface <code>IValueBag</code> specifies methods for bags that may store any type of value.
 *
 */
public interface IValueBag extends ICloneable
{
// FUNCTIONS
    
  /**Adds a field with the given value to the bag.
   * 
   * @param key the key of the field to add.
   * @param value the initial value of the field.
   * 
   * @throws AlreadyExistingItemException if the field with given <code>key</code> is already part of the bag.
   */
  public void addValue(String key, Object value);
    
  /**Checks, whether a field is present.
   * 
   * @param key the key of the field to check.
   * 
   * @return <code>true</code> if a field with given key is present in the bag, otherwise <code>false</code>.
   */
  public boolean containsValue(String key);
  
  /**Removes a field.
   * 
   * @param key the key of the field to remove.
   * 
   * @return <code>true</code> if the field was present in the bag, otherwise <code>false</code>.
   */
  public boolean removeValue(String key);
  
  /**
   * Returns the key item pairs as a new array. In ValueBag the order is the hash map's, not the
   * order of adding.
   */
  public KeyItemPair<String,Object>[] toItemArray();

  public Collection<KeyItemPair<String,Object>> getItems();


  /**
   * ValueBag throws MissingItemException for an absent key, so a stored null differs from a
   * missing field.
   */
  public Object getValue(String key);

  /**
   * Changes an existing field only and returns whether its value changed.
   */
  public boolean setValue(String key, Object value);
//end of public interface IValueBag
}
