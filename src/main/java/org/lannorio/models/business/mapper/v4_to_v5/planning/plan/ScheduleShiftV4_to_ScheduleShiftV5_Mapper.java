/*
 * Maps a version 4 schedule shift onto a version 5 one. setAttributes first lets the base entity
 * mapper set its attributes, then copies the accepted flag and the description, merges the
 * separate new start and new end into one local date period, and maps the reason as a reference.
 */
package org.lannorio.models.business.mapper.v4_to_v5.planning.plan;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.models.business.v4.planning.plan.ScheduleShift;
import org.lannorio.models.business.v5.planning.plan.ScheduleShiftReason;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * The {@code ScheduleShiftV4_to_ScheduleShiftV5_Mapper} class maps version 4
 * schedule shifts to version 5 schedule shifts.
 *
 */
@ObjectMapper
public final class ScheduleShiftV4_to_ScheduleShiftV5_Mapper
    extends AbstractEntityMapper<ScheduleShift,
      org.lannorio.models.business.v5.planning.plan.ScheduleShift,
      IMappingContext> {

  /** The serialization identifier. */
  private static final long serialVersionUID = 1L;


  /**
   * Creates an instance of class
   * {@link ScheduleShiftV4_to_ScheduleShiftV5_Mapper}.
   *
   * @param context the application context
   */
  public ScheduleShiftV4_to_ScheduleShiftV5_Mapper(final IContext context) throws IllegalArgumentException {

    // Passing false means initialization runs now instead of being suspended.
    super(context, ScheduleShift.class,
      org.lannorio.models.business.v5.planning.plan.ScheduleShift.class, false);
  }


  @Override
  protected void setAttributes(
      ScheduleShift sourceObject,
      org.lannorio.models.business.v5.planning.plan.ScheduleShift destinationObject,
      long objectIndex, IMappingContext mappingParameters)
          throws IllegalArgumentException, IOException {

    super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

    destinationObject.setAccepted(sourceObject.isAccepted());
    destinationObject.setDescription(sourceObject.getDescription());
    // The two source dates are combined into a single period by DateUtilities, which decides the
    // result when either date is missing.
    destinationObject.setNewPeriod(DateUtilities.toLocalDatePeriod(sourceObject.getNewStart(),
        sourceObject.getNewEnd()));
    // The reason is mapped through the mapping parameters rather than copied, then cast to the
    // version 5 reason type.
    destinationObject.setReason((ScheduleShiftReason)mapToReference(sourceObject.getReason(), mappingParameters));
  }

}
