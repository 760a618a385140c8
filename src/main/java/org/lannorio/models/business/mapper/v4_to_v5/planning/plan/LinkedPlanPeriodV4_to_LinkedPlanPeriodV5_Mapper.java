package org.lannorio.models.business.mapper.v4_to_v5.planning.plan;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v4.planning.plan.LinkedPlanPeriod;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * The {@code LinkedPlanPeriodV4_to_LinkedPlanPeriodV5_Mapper} class maps
 * version 4 linked plan periods to version 5 linked plan periods.
 *
 */
@ObjectMapper
public class LinkedPlanPeriodV4_to_LinkedPlanPeriodV5_Mapper<S extends LinkedPlanPeriod,
    D extends org.lannorio.models.business.v5.planning.plan.LinkedPlanPeriod>
    extends TrackedPlanPeriodV4_to_TrackedPlanPeriodV5_Mapper<S, D> {

  /** The serialization identifier. */
  private static final long serialVersionUID = 1L;


  /**
   * Creates an instance of class
   * {@link LinkedPlanPeriodV4_to_LinkedPlanPeriodV5_Mapper}.
   *
   * @param context the application context
   */
  public LinkedPlanPeriodV4_to_LinkedPlanPeriodV5_Mapper(final IContext context) throws IllegalArgumentException {

    // The raw class literals are cast to the type parameters. Generic subclasses pass their own
    // types through the protected constructor instead.
    this(context,
        (Class<S>)LinkedPlanPeriod.class,
        (Class<D>)org.lannorio.models.business.v5.planning.plan.LinkedPlanPeriod.class, false);
  }


  /**
   * Creates an instance of class
   * {@link LinkedPlanPeriodV4_to_LinkedPlanPeriodV5_Mapper}.
   *
   * @param context the application context
   * @param sourceObjectType the source object type
   * @param destinationObjectType the destination object type
   * @param suspendInit <code>true</code> in order to suspend the initialization
   *        of the new instance, and <code>false</code> in order to perform
   *        initialization
   */
  protected LinkedPlanPeriodV4_to_LinkedPlanPeriodV5_Mapper(final IContext context,
      final Class<S> sourceObjectType, final Class<D> destinationObjectType,
      final boolean suspendInit)
          throws IllegalArgumentException {

    // suspendInit is passed through unchanged so that subclasses can defer initialization.
    super(context, sourceObjectType, destinationObjectType, suspendInit);
  }


  /*
   * (non-Javadoc)
   *
   * @see org.lannorio.models.business.mapper.v4_to_v5.planning.plan.TrackedPlanPeriodV4_to_TrackedPlanPeriodV5_Mapper#setAttributes(org.lannorio.models.business.v4.planning.plan.TrackedPlanPeriod, org.lannorio.models.business.v5.planning.plan.TrackedPlanPeriod, long, org.lannorio.value.mapping.IMappingContext)
   */
  @Override
  protected void setAttributes(S sourceObject, D destinationObject,
      long objectIndex, IMappingContext mappingParameters)
        throws IllegalArgumentException, IOException {

    // This sets the tracked-period attributes first: the planned period and the schedule shifts.
    super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

    // Predecessors and successors are not carried over:
    destinationObject.setPredecessors(null);
    // Every subclass that calls super gets both relations nulled. A subclass wanting them must set
    // them after its super call.
    destinationObject.setSuccessors(null);
  }

}
