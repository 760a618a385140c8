/*
 * Runtime notification exception for a missing annotation. Both constructors end in the string
 * form, which requires a name with content and stores it as the template's annotation attribute.
 */
package org.lannorio.system.type;

import java.lang.annotation.Annotation;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

@I18N
public final class MissingAnnotationException
    extends OasisRuntimeException {

  private static final long serialVersionUID = 1L;

  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
      MissingAnnotationException.class,
      "Missing annotation ${annotation}!");

  /**
   * Creates a new missing annotation exception.
   * 
   * @param annotation
   *          The missing annotation.
   */
  public MissingAnnotationException(Class<? extends Annotation> annotation) {
    // Uses the simple name, so the annotation Value would read "Missing annotation Value!". A null
    // class fails here with a NullPointerException before any content check.
    this(annotation.getSimpleName());
  }

  /**
   * Creates a new missing annotation exception.
   * 
   * @param annotation
   *          The missing annotation.
   */
  public MissingAnnotationException(String annotation) {
    // Java requires the super call to come first, so the name is checked only after the superclass
    // is built.
    super(null, NOTIFICATION_TEMPLATE);
    Assertions.assertHasContent("annotation", annotation);
    this.addAttribute(new CslAttribute("annotation", annotation));
  }
}
