package org.lannorio.value;

public interface IValueProvider<V>
{
// CONSTANTS
  
// The name of the value property...
  public static final String PROPERTY_VALUE = "value";


// FUNCTIONS
  
  public V getValue();
  
  /**
   * A stored null counts as having no value.
   */
  public default boolean hasValue()
  {
    if (getValue() != null)
    {
      return true;
    }
    return false;
  }
//end of public interface IValueProvider
}
