package org.lannorio.system.type;

import java.lang.annotation.Annotation;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Thrown when a required annotation is absent. The message gets the " for <type>" suffix only when
 * a type was given.
 */
@I18N
public final class MissingTypeAnnotationException extends OasisRuntimeException {

  private static final long serialVersionUID = 1L;

  /**
   * @see I18N_NotificationTemplate
   */
  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities
      .toNotificationTemplate(MissingTypeAnnotationException.class, "The annotation '${annotationType}' is missing${(type != null) ? ' for ' + type : ''}!");

  /**
   * Reference to the missing annotation type
   */
  private final Class<? extends Annotation> annotationType;
  /**
   * Reference to the type that misses the <code>annotationType</code>
   */
  private final Class<?> type;

  /**
   * Constructs this exception without reference to a specific type
   * 
   * @param annotationType The type of the missing annotation
   * @throws IllegalArgumentException if <code>annotationType</code> is <code>null</code>
   */
  public MissingTypeAnnotationException(Class<? extends Annotation> annotationType) throws IllegalArgumentException {
    // A null type is allowed here. The template then leaves out the " for ..." part.
    this(annotationType, null);
  }

  /**
   * Constructs this exception with a reference to the specific type it's thrown for
   * 
   * @param annotationType The type of the missing annotation
   * @param type The type that misses the <code>annotationType</code>
   * @throws IllegalArgumentException if <code>annotationType</code> is <code>null</code>
   */
  public MissingTypeAnnotationException(Class<? extends Annotation> annotationType, Class<?> type) throws IllegalArgumentException {
    super(null, NOTIFICATION_TEMPLATE);
    // This check runs before getName() below, so a null annotationType fails here and not with a
    // NullPointerException.
    Assertions.assertNotNull("annotationType", annotationType);
    addAttribute(new CslAttribute("annotationType", annotationType.getName()));
    // The attribute is added even when type is null, so the template's (type != null) test can
    // drop the suffix.
    addAttribute(new CslAttribute("type", type == null ? null : type.getName()));
    this.annotationType = annotationType;
    this.type = type;
  }

  public Class<? extends Annotation> getAnnotationType() {
    return this.annotationType;
  }

  public Class<?> getType() {
    return this.type;
  }
}
