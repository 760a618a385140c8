package org.lannorio.value;

import org.lannorio.value.event.IPropertyUpdatedEventSender;

/**The interface <code>IValueBagModel</code> specifies methods for bags that may store any type of value and
 *  allows the bag to fire events when a value is added, modified or removed. 
 */
public interface IValueBagModel extends IPropertyUpdatedEventSender, IValueBag
{
//end of public interface IValueBagModel
}
