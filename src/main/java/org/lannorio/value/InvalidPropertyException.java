package org.lannorio.value;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**The exception <code>InvalidPropertyException</code> marks an exception due to an invalid value of a property.
 */
@I18N
public final class InvalidPropertyException extends OasisRuntimeException
{
  /**The constructor <code>InvalidPropertyException</code> creates a new instance of the {@link InvalidPropertyException}
   * for the given property.
   *
   * @param name the name of the property.
   *
   * @throws IllegalArgumentException if the name is <code>null</code> or an empty string.
   */
  public InvalidPropertyException(String name)
    throws IllegalArgumentException
  {
    // Leaves the value unset, so the message ends right after "invalid value".
    this(name, null, null);
  }

  private static final long serialVersionUID = 1L;

  /**The constructor <code>InvalidPropertyException</code> creates a new instance of the {@link InvalidPropertyException}
   * for the given property.
   *
   * @param name the name of the property.
   * @param value the value of the property that caused the exception, stored in the attribute '<code>value</code>'.
   *
   * @throws IllegalArgumentException if the name is <code>null</code> or an empty string.
   */
  public InvalidPropertyException(String name, String value)
    throws IllegalArgumentException
  {
    // There is no cause, so the value still reaches the message through the attribute.
    this(name, value, null);
  }

  /**The constructor <code>InvalidPropertyException</code> creates a new instance of the {@link InvalidPropertyException}
   * for the given property.
   *
   * @param name the name of the property.
   * @param value the value of the property that caused the exception, stored in the attribute '<code>value</code>'.
   * @param cause the cause of the exception, e.g. another exception.
   *
   * @throws IllegalArgumentException if the name is <code>null</code> or an empty string.
   */
  public InvalidPropertyException(String name, String value, Throwable cause)
    throws IllegalArgumentException
  {
    // The cause goes to the superclass before the name check, because super must be the first
    // statement.
    super(null, NOTIFICATION_TEMPLATE, cause);

    // Only the name must have content. A null or empty name throws IllegalArgumentException.
    Assertions.assertHasContent("name", name);

    this.addAttribute(new CslAttribute("name", name));
    // The value may be null or empty, and the template then leaves it out. "age" with "-3" gives
    // "Property age has an invalid value -3!", and with null it gives "Property age has an invalid
    // value!".
    this.addAttribute(new CslAttribute("value", value));
  }

//CONSTANTS

  /**The constant <code>NOTIFICATION_TEMPLATE</code> specifies the notification template for the exception
   * {@link InvalidPropertyException}. */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE =
    InteractionUtilities.toNotificationTemplate(InvalidPropertyException.class,
"Property ${name} has an invalid value${(value != null) && (value != '') ? ' ' + value : ''}!");

//end of final class InvalidPropertyException
}
