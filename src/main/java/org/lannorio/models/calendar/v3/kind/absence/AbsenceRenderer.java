package org.lannorio.models.calendar.v3.kind.absence;

import javax.swing.ImageIcon;

import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.models.calendar.v3.element.AbstractCalendarElementRenderer;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Renderer for absence entities
 * 
 * @see Absence
 */
public final class AbsenceRenderer
 extends AbstractCalendarElementRenderer<Absence> {
  /**
   * Part of Java serialization stream
   * 
   * @see Serializable
   */
  private static final long serialVersionUID = 1L;

  /**
   * Key for the planned absent icon representing the object this renderer can
   * render
   */
  public static final String ICON_KEY_PLANNED_ABSENT = "planned-absent";

  /**
   * Key for the unplanned absent icon representing the object this renderer can
   * render
   */
  public static final String ICON_KEY_UNPLANNED_ABSENT = "unplanned-absent";

  /**
   * Constructor
   */
  public AbsenceRenderer() {
  }

  /**
   * Constructor
   * 
   * @param context the context to attach to
   * @throws IllegalArgumentException if the parameter is null
   */
  public AbsenceRenderer(
   final IUIContext context)
   throws IllegalArgumentException {
    super(context, Absence.class, false);
  }

  /**
   * @see org.lannorio.ui.interaction.renderer.AbstractIconCacheAwareRenderer#createIcon(java.lang.Object,
   *      org.lannorio.image.icon.IconSize)
   */
  @Override
  protected ImageIcon createIcon(
   final Object object,
   final IconSize iconSize) throws MissingResourceException {
    // Resource name is "Absence_" plus the icon key, for example "Absence_planned-absent". It is
    // loaded relative to the Absence class at the requested size. A missing resource throws
    // MissingResourceException.
    final String name =
     "Absence_"
      + (((Absence) object).isPlannedAbsent() ? ICON_KEY_PLANNED_ABSENT
       : ICON_KEY_UNPLANNED_ABSENT);
    return this.context.getResourcesContext().loadIcon(
     Absence.class,
     name,
     iconSize);
  }

  /**
   * @see org.lannorio.ui.interaction.renderer.AbstractIconCacheAwareRenderer#getIconKey(java.lang.Object,
   *      org.lannorio.image.icon.IconSize)
   */
  @Override
  protected String getIconKey(
   final Object object,
   final IconSize iconSize) {
    // The key ignores iconSize and has no "Absence_" prefix. It must keep the same split on
    // plannedAbsent as createIcon, because all absences with the same flag share one key.
    return ((Absence) object).isPlannedAbsent() ? ICON_KEY_PLANNED_ABSENT
     : ICON_KEY_UNPLANNED_ABSENT;
  }

  /**
   * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#toText(java.lang.Object)
   */
  @SuppressWarnings("boxing")
  @Override
  public String toText(
   final Object value) {
    if (value == null) {
      return super.toText(value);

    }
    final Absence decodedValue = (Absence) value;
    final StringBuilder result = new StringBuilder(super.toText(value));
    // The additional information follows after one space, and only when it has content.
    if (StringUtilities.hasContent(decodedValue.getAdditionalInformation())) {
      result.append(' ');
      result.append(decodedValue.getAdditionalInformation());

    }
    return result.toString();
  }
}
