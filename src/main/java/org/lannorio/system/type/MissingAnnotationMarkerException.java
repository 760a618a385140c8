/*
 * Runtime notification exception for an annotation that lacks a required marker annotation. It
 * records the fully qualified names of both as the template attributes annotation and marker.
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
public final class MissingAnnotationMarkerException
    extends OasisRuntimeException {

  private static final long serialVersionUID = 1L;

  @I18N_NotificationTemplate
  public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
      MissingAnnotationMarkerException.class,
      "The annotation '${annotation}' is not marked with '${marker}'!");

  /**
   * Creates a new missing annotation marker exception.
   * 
   * @param annotation
   *          The incorrect marked annotation.
   * @param marker
   *          The missing annotation marker.
   */
  public MissingAnnotationMarkerException(Class<? extends Annotation> annotation, Class<? extends Annotation> marker) {
    // Passes no cause and an empty attribute array. Both attributes are added below, because the
    // null checks can only run after the super call.
    super(null, NOTIFICATION_TEMPLATE, null, new CslAttribute[0]);
    Assertions.assertNotNull("annotation", annotation);
    Assertions.assertNotNull("marker", marker);
    // getName gives the full name, for example org.lannorio.i18n.I18N, whereas
    // MissingAnnotationException uses the simple name.
    this.addAttribute(new CslAttribute("annotation", annotation.getName()));
    this.addAttribute(new CslAttribute("marker", marker.getName()));
  }
}
