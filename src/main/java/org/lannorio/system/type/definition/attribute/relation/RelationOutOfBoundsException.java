package org.lannorio.system.type.definition.attribute.relation;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Exception to indicate, that the number of references of a relation is not
 * within its range.
 * 
 * @see IRelationsDefinition
 */
@I18N
public final class RelationOutOfBoundsException extends OasisRuntimeException {

  /**
   * Serial version UID for serialization
   */
  private static final long serialVersionUID = 1L;

  /**
   * Localised notification message
   */
  @I18N_NotificationTemplate
  public final static CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities
      .toNotificationTemplate(RelationOutOfBoundsException.class,
          "The number of references ${referenceCount} of the attribute "
              + "${attribute} is not within the range ${lowerBound}...${upperBound}!");

  /**
   * @param attributeName
   *          Any non-empty {@link String}
   * @param referenceCount
   *          Any non-negative integer
   * @param lowerBound
   *          Any non-negative integer
   * @param upperBound
   *          Any non-negative integer or {@code -1} for no upper bound
   * @throws IllegalArgumentException
   *           If {@code attributeName} is empty
   */
  public RelationOutOfBoundsException(String attributeName,
      int referenceCount,
      int lowerBound, int upperBound) throws IllegalArgumentException {
    // No cause is stored. The message is built only from the attributes added below.
    super(null, RelationOutOfBoundsException.NOTIFICATION_TEMPLATE);

    Assertions.assertHasContent("attribute", attributeName);

    this.addAttribute(new CslAttribute("attribute", attributeName));
    // Each name must match a placeholder in NOTIFICATION_TEMPLATE, or that value stays unfilled.
    this.addAttribute(new CslAttribute("referenceCount", Integer
        .toString(referenceCount)));
    this.addAttribute(new CslAttribute("lowerBound", Integer
        .toString(lowerBound)));

    // UNBOUNDED is shown as "*", e.g. "range 1...*". Other values, including other negatives, are
    // printed as numbers.
    if (upperBound == IRelationDefinition.UNBOUNDED) {
      this.addAttribute(new CslAttribute("upperBound", "*"));
    }
    else {
      this.addAttribute(new CslAttribute("upperBound", Integer
          .toString(upperBound)));
    }
  }

}
