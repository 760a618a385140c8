package org.lannorio.value;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**The exception <code>IncompleteInitializationBuildException</code> marks an exception due to an object that is not
 * fully initialized and therefore cannot be built.
 */
@I18N
public final class IncompleteInitializationBuildException extends OasisRuntimeException
{
  /**The constructor <code>IncompleteInitializationBuildException</code> creates a new instance of the
   * {@link IncompleteInitializationBuildException} for the given type.
   *
   * @param type the type of the object being built with an incomplete initialization.
   *
   * @throws IllegalArgumentException if a parameter is <code>null</code> or an empty string.
   */
  public IncompleteInitializationBuildException(Class<?> type)
    throws IllegalArgumentException
  {
    // A null type passes a null name on, so the assertion in the other constructor rejects it.
    this((type == null) ? (null) : (type.getName()));
  }

  private static final long serialVersionUID = 1L;

  /**The constructor <code>IncompleteInitializationBuildException</code> creates a new instance of the
   * {@link IncompleteInitializationBuildException} for the given type name.
   *
   * @param typeName the type of the object being built with an incomplete initialization.
   *
   * @throws IllegalArgumentException if a parameter is <code>null</code> or an empty string.
   */
  public IncompleteInitializationBuildException(String typeName)
    throws IllegalArgumentException
  {
    // The super call must come first, so the name is checked only after the exception object
    // exists.
    super(null, NOTIFICATION_TEMPLATE);

    // A null or empty name throws IllegalArgumentException instead of producing a message with an
    // empty quote.
    Assertions.assertHasContent("typeName", typeName);

    // Fills ${typeName} in the template, e.g. "The object with the type 'a.B' is not fully
    // initialized and cannot be built!".
    this.addAttribute(new CslAttribute("typeName", typeName));
  }

//CONSTANTS

  /**The constant <code>NOTIFICATION_TEMPLATE</code> specifies the notification template for the exception
   * {@link IncompleteInitializationBuildException}. */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE =
    InteractionUtilities.toNotificationTemplate(IncompleteInitializationBuildException.class,
"The object with the type '${typeName}' is not fully initialized and cannot be built!");

//end of public final class IncompleteInitializationBuildException
}
