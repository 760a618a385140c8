/*
 * Maps a version 4 schedule shift reason onto a version 5 one while keeping the reason hierarchy.
 * setAttributes first lets the base entity mapper set its attributes, then copies the color, the
 * summary and the usually-accepted flag, maps the sub-reasons as an index relation, and sets the
 * parent only when the mapping parameters supply a version 5 schedule shift reason.
 */
package org.lannorio.models.business.mapper.v4_to_v5.planning.plan;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.models.business.v4.planning.plan.ScheduleShiftReason;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * The {@code ScheduleShiftReasonV4_to_ScheduleShiftReasonV5_Mapper} class maps
 * version 4 schedule shift reasons to version 5 schedule shift reasons.
 *
 */
@ObjectMapper
public class ScheduleShiftReasonV4_to_ScheduleShiftReasonV5_Mapper
    extends AbstractEntityMapper<ScheduleShiftReason,
      org.lannorio.models.business.v5.planning.plan.ScheduleShiftReason,
      IMappingContext> {

  /** The serialization identifier. */
  private static final long serialVersionUID = 1L;


  /**
   * Creates an instance of class
   * {@link ScheduleShiftReasonV4_to_ScheduleShiftReasonV5_Mapper}.
   *
   * @param context the application context
   */
  public ScheduleShiftReasonV4_to_ScheduleShiftReasonV5_Mapper(final IContext context)
      throws IllegalArgumentException {

    // Passing false means initialization runs now instead of being suspended.
    super(context,
      ScheduleShiftReason.class,
      org.lannorio.models.business.v5.planning.plan.ScheduleShiftReason.class, false);
  }


  @Override
  protected void setAttributes(
      ScheduleShiftReason sourceObject, org.lannorio.models.business.v5.planning.plan.ScheduleShiftReason destinationObject,
      long objectIndex, IMappingContext mappingParameters)
        throws IllegalArgumentException, IOException {

    super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

    // The parent is read from the mapping parameters, not from the source reason's own fields.
    IModelObject parentObject = (IModelObject)getParentObject(mappingParameters);

    destinationObject.setColor(sourceObject.getColor());
    // A missing parent or a parent of another type gives null, so the reason becomes a root of the
    // reason hierarchy.
    destinationObject.setParent(parentObject == null || !(parentObject instanceof
      org.lannorio.models.business.v5.planning.plan.ScheduleShiftReason)?
        null : (org.lannorio.models.business.v5.planning.plan.ScheduleShiftReason)parentObject);
    // Sub-reasons are mapped with the same mapping parameters as this reason.
    destinationObject.setSubScheduleShiftReasons(mapToIndexRelation(
      sourceObject.getSubScheduleShiftReasons(), mappingParameters));
    destinationObject.setSummary(sourceObject.getSummary());
    destinationObject.setUsuallyAccepted(sourceObject.isUsuallyAccepted());
  }

}
