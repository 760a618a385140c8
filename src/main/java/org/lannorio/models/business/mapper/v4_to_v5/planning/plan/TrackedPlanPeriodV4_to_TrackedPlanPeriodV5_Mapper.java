package org.lannorio.models.business.mapper.v4_to_v5.planning.plan;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.models.business.v4.planning.plan.TrackedPlanPeriod;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * The {@code TrackedPlanPeriodV4_to_TrackedPlanPeriodV5_Mapper} class maps
 * version 4 tracked plan periods to version 5 tracked plan periods.
 *
 */
@ObjectMapper
public class TrackedPlanPeriodV4_to_TrackedPlanPeriodV5_Mapper<S extends TrackedPlanPeriod,
    D extends org.lannorio.models.business.v5.planning.plan.TrackedPlanPeriod>
    extends AbstractEntityMapper<S, D, IMappingContext> {

  /** The serialization identifier. */
  private static final long serialVersionUID = 1L;


  /**
   * Creates an instance of class
   * {@link TrackedPlanPeriodV4_to_TrackedPlanPeriodV5_Mapper}.
   *
   * @param context the application context
   */
  public TrackedPlanPeriodV4_to_TrackedPlanPeriodV5_Mapper(final IContext context)
      throws IllegalArgumentException {

    // The raw class literals are cast to the type parameters. Subclasses use the protected
    // constructor.
    this(context,
        (Class<S>)TrackedPlanPeriod.class,
        (Class<D>)org.lannorio.models.business.v5.planning.plan.TrackedPlanPeriod.class, false);
  }


  /**
   * Creates an instance of class
   * {@link TrackedPlanPeriodV4_to_TrackedPlanPeriodV5_Mapper}.
   *
   * @param context the application context
   * @param sourceObjectType the source object type
   * @param destinationObjectType the destination object type
   * @param suspendInit <code>true</code> in order to suspend the initialization
   *        of the new instance, and <code>false</code> in order to perform
   *        initialization
   */
  protected TrackedPlanPeriodV4_to_TrackedPlanPeriodV5_Mapper(final IContext context,
      final Class<S> sourceObjectType, final Class<D> destinationObjectType,
      final boolean suspendInit)
          throws IllegalArgumentException {

    // suspendInit is passed through unchanged so that subclasses can defer initialization.
    super(context, sourceObjectType, destinationObjectType, suspendInit);
  }


  @Override
  protected void setAttributes(S sourceObject, D destinationObject,
      long objectIndex, IMappingContext mappingParameters)
        throws IllegalArgumentException, IOException {

    // The base entity attributes are set before the tracked-period attributes.
    super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

    // The separate planned start and planned end are combined into one local date period.
    destinationObject.setPlannedPeriod(DateUtilities.toLocalDatePeriod(
      sourceObject.getPlannedStart(), sourceObject.getPlannedEnd()));
    // Schedule shifts are mapped as an index relation.
    destinationObject.setScheduleShifts(mapToIndexRelation(
      sourceObject.getScheduleShifts(), mappingParameters));
  }

}
