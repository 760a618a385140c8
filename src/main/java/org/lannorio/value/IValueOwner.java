package org.lannorio.value;

/**
 * A provider whose value can also be set. The setter takes any Object, not only V.
 */
public interface IValueOwner<V> extends IValueProvider<V>
{
//FUNCTION

  public void setValue(Object value);
//end of public interface IValueOwner
}
