/*
 * Holds planning settings as a string-identified entity with one value: the RescheduleMode to
 * apply. Its clone hook copies that value, so a cloned settings object keeps the same mode.
 */
package org.lannorio.models.business.settings.v2.planning;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;

public final class PlanningSettings extends AbstractStringIdentifiedEntity
{

  private static final long serialVersionUID = 1L;

  /**
   * Spells the field name exactly; keep it in step if the field is renamed.
   */
  public static final String PROPERTY_RESCHEDULE_MODE = "rescheduleMode";


  /**
   * The default names the ConsiderDays constant, while the Java field itself still starts out null
   * until a value is set.
   */
  @Value(defaultValue = "ConsiderDays", editable = true, nullable = false)
  private RescheduleMode rescheduleMode;



  @Override
  protected void completeClone(Object clone)
    throws CloneNotSupportedException
  {
    super.completeClone(clone);

    ((PlanningSettings)clone).rescheduleMode = this.rescheduleMode;
  }


  public RescheduleMode getRescheduleMode()
  {
    return this.rescheduleMode;
  }


  public void setRescheduleMode(RescheduleMode value)
  {
    this.rescheduleMode = value;
  }

}
