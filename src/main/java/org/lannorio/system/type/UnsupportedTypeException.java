package org.lannorio.system.type;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * The message leaves out the type name when it is null or empty.
 */
@I18N
public final class UnsupportedTypeException extends OasisRuntimeException {

  private static final long serialVersionUID = 1L;

  /**
   * @see I18N_NotificationTemplate
   */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities
      .toNotificationTemplate(UnsupportedTypeException.class, "The type${(type != null) && (type != '') ? ' ' + type : ''} is not supported!");

  /**
   * Reference to the unsupported class
   */
  private String unsupportedType;

  /**
   * @see Exception#Exception()
   */
  public UnsupportedTypeException() {
    // The casts pick the (String, Throwable) constructor. Without them, a call with two nulls
    // would be ambiguous with (Class, Throwable).
    this((String) null, (Throwable) null);
  }

  /**
   * @param type {@link Class} object that describes the unsupported type
   * @see #unsupportedType
   * @see #UnsupportedTypeException(String)
   */
  public UnsupportedTypeException(Class<?> type) {
    this(type, null);
  }

  /**
   * @param type {@link Class} object that describes the unsupported type
   * @param cause The exception that caused the exception
   * @see #unsupportedType
   * @see #UnsupportedTypeException(String, Throwable)
   */
  public UnsupportedTypeException(Class<?> type, Throwable cause) {
    // Only the class name is kept, for example "java.lang.Object", and getUnsupportedType returns
    // that name.
    this(type == null ? null : type.getName(), cause);
  }

  /**
   * @param type The unsupported type
   * @see #unsupportedType
   * @see #UnsupportedTypeException(String)
   */
  public UnsupportedTypeException(String type) {
    this(type, null);
  }

  /**
   * @param type The unsupported type
   * @param cause The exception that caused the exception
   * @see #unsupportedType
   * @see Exception#Exception(Throwable)
   */
  public UnsupportedTypeException(String type, Throwable cause) {
    super(null, NOTIFICATION_TEMPLATE, cause);
    this.unsupportedType = type;
    // Added even when null, so the template can drop the name from the message.
    addAttribute(new CslAttribute("type", unsupportedType));
  }

  public String getUnsupportedType() {
    return this.unsupportedType;
  }
}
