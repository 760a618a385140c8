package org.lannorio.system.type;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

@I18N
public final class InsufficientAnnotatedTypeException
    extends OasisRuntimeException {

  private static final long serialVersionUID = 1L;

  /**
   * The reason clause appears only when parameterName is neither null nor empty. Otherwise the
   * message ends right after "well annotated".
   */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
      InsufficientAnnotatedTypeException.class,
      "The type '${type}' is not well annotated${(parameterName != null) && (parameterName != '') ? ' because the parameter ${parameterName} has an invalid value ${parameterValue}' : ''}!");

  /**
   * Creates a new insufficient annotated type exception.
   * 
   * @param type
   *          The insufficient annotated type.
   * 
   * @throws IllegalArgumentException
   *           if parameter <code>type</code> is missing.
   */
  public InsufficientAnnotatedTypeException(Class<?> type)
      throws IllegalArgumentException {
    // Without a parameter, the message omits the reason clause.
    this(type, null, null, null);
  }

  /**
   * Creates a new insufficient annotated type exception.
   * 
   * @param type
   *          The insufficient annotated type.
   * @param cause
   *          The cause of this exception.
   * 
   * @throws IllegalArgumentException
   *           if parameter <code>type</code> is missing.
   */
  public InsufficientAnnotatedTypeException(Class<?> type, Throwable cause)
      throws IllegalArgumentException {
    this(type, null, null, cause);
  }

  /**
   * Creates a new insufficient annotated type exception.
   * 
   * @param type
   *          The insufficient annotated type.
   * @param parameterName
   *          The name of the invalid parameter.
   * @param parameterValue
   *          The invalid parameter value.
   * 
   * @throws IllegalArgumentException
   *           if parameter <code>type</code> is missing.
   */
  public InsufficientAnnotatedTypeException(Class<?> type, String parameterName, String parameterValue)
      throws IllegalArgumentException {
    this(type, parameterName, parameterValue, null);
  }

  /**
   * Creates a new insufficient annotated type exception.
   * 
   * @param type
   *          The insufficient annotated type.
   * @param parameterName
   *          The name of the invalid parameter.
   * @param parameterValue
   *          The invalid parameter value.
   * @param cause
   *          The cause of this exception.
   * 
   * @throws IllegalArgumentException
   *           if parameter <code>type</code> is missing or illegal.
   */
  public InsufficientAnnotatedTypeException(Class<?> type, String parameterName, String parameterValue, Throwable cause)
      throws IllegalArgumentException {
    super(null, NOTIFICATION_TEMPLATE, cause);
    Assertions.assertNotNull("type", type);
    // Constructors without a parameter pass null here, so the true flag must keep null accepted.
    // Any other name must match the simple attribute name pattern.
    Assertions.assertMatches("parameterName", parameterName, true, TypeDefaults.PATTERN_SIMPLE_ATTRIBUTE_NAME);
    this.addAttribute(new CslAttribute("type", type.getName()));
    // Both parameter attributes are always added, even when null, so the template can test
    // parameterName.
    this.addAttribute(new CslAttribute("parameterName", parameterName));
    this.addAttribute(new CslAttribute("parameterValue", parameterValue));
  }
}
