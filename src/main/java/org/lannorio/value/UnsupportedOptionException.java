package org.lannorio.value;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**The class <code>UnsupportedOptionException</code> is the runtime exception to mark that an option is not
 * supported in the given context.
 */
@I18N
public final class UnsupportedOptionException extends OasisRuntimeException
{
  /**The constructor <code>UnsupportedOptionException</code> creates a new instance of the
   * {@link UnsupportedOptionException} with an enum option.
   *
   * @param option the option that is not supported regarding the implementation of the called operation,
   * subclass or object.
   */
  public UnsupportedOptionException(Enum<?> option)
  {
    // Both attributes may be null. The template then drops their parts, giving "The option is not
    // supported!".
    super(null, NOTIFICATION_TEMPLATE);

    // The enum constant's name is used, not its toString, so an overridden toString does not
    // change the message.
    this.addAttribute(new CslAttribute("option", (option == null) ? (null) : (option.name())));
    // A constant with its own class body reports the name of its declaring enum type, e.g.
    // "a.Mode".
    this.addAttribute(new CslAttribute("type", (option == null) ? (null) : (option.getDeclaringClass().getName())));
  }

  /**The constructor <code>UnsupportedOptionException</code> creates a new instance of the
   * {@link UnsupportedOptionException} with an option of a given type.
   *
   * @param optionType the type of the option provided as the parameter 'option'.
   * @param option the option that is not supported regarding the implementation of the called operation,
   * subclass or object.
   */
  public UnsupportedOptionException(Class<?> optionType, String option)
  {
    super(null, NOTIFICATION_TEMPLATE);

    // The option is already text here. For Mode "FAST", the message reads "The option 'FAST' of
    // the type 'a.Mode' is not supported!".
    this.addAttribute(new CslAttribute("option", option));
    // A null type leaves out only the "of the type" part. The option text stays.
    this.addAttribute(new CslAttribute("type", (optionType == null) ? (null) : (optionType.getName())));
  }

  private static final long serialVersionUID = 1L;


//CONSTANTS

  /**The constant <code>NOTIFICATION_TEMPLATE</code> specifies the notification template for the exception
   * {@link UnsupportedOptionException}. */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE =
    InteractionUtilities.toNotificationTemplate(UnsupportedOptionException.class,
"The option${(option != null) && (option != '') ? ' \\'' + option + '\\'' : ''}${(type != null) && (type != '') ? ' of the type \\'' + type + '\\'' : ''} is not supported!");

//end of public final class UnsupportedOptionException
}
