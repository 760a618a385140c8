package org.lannorio.system.type;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Thrown for a type that cannot be wrapped. The type is exposed through getType().
 */
@I18N
public final class UnwrappableTypeException extends OasisRuntimeException implements ITypeProvider {

  private static final long serialVersionUID = 1L;

  /**
   * @see I18N_NotificationTemplate
   */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities
      .toNotificationTemplate(UnwrappableTypeException.class, "Type ${type} isn't wrappable!");

  /**
   * Reference to the type that isn't wrappable
   */
  private Class<?> type;

  /**
   * Constructs this exception with a reference to the specific type it's thrown for
   * 
   * @param type The type that isn't wrappable
   * @throws IllegalArgumentException if <code>type</code> is <code>null</code>
   */
  public UnwrappableTypeException(Class<?> type) throws IllegalArgumentException {
    super(null, NOTIFICATION_TEMPLATE);
    // Checked before getName(), so a null type fails here rather than with a NullPointerException.
    Assertions.assertNotNull("type", type);
    addAttribute(new CslAttribute("type", type.getName()));
    this.type = type;
  }

  @Override
  public Class<?> getType() {
    return this.type;
  }
}
