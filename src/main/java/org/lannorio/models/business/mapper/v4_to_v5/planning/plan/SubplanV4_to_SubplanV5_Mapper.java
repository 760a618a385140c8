package org.lannorio.models.business.mapper.v4_to_v5.planning.plan;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v4.planning.plan.Subplan;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * The {@code SubplanV4_to_SubplanV5_Mapper} class maps version 4 subplans to
 * version 5 subplans.
 *
 */
@ObjectMapper
public class SubplanV4_to_SubplanV5_Mapper<S extends Subplan, D extends org.lannorio.models.business.v5.planning.plan.Subplan>
    extends LinkedPlanPeriodV4_to_LinkedPlanPeriodV5_Mapper<S, D> {

  /** The serialization identifier. */
  private static final long serialVersionUID = 1L;


  /**
   * Creates an instance of class {@link SubplanV4_to_SubplanV5_Mapper}.
   *
   * @param context the application context
   */
  public SubplanV4_to_SubplanV5_Mapper(final IContext context) throws IllegalArgumentException {

    // The raw class literals are cast to the type parameters. Subclasses use the protected
    // constructor.
    this(context, (Class<S>)Subplan.class, (Class<D>)org.lannorio.models.business.v5.planning.plan.Subplan.class, false);
  }


  /**
   * Creates an instance of class {@link SubplanV4_to_SubplanV5_Mapper}.
   *
   * @param context the application context
   * @param sourceObjectType the source object type
   * @param destinationObjectType the destination object type
   * @param suspendInit <code>true</code> in order to suspend the initialization
   *        of the new instance, and <code>false</code> in order to perform
   *        initialization
   */
  protected SubplanV4_to_SubplanV5_Mapper(final IContext context,
      final Class<S> sourceObjectType, final Class<D> destinationObjectType,
      final boolean suspendInit)
          throws IllegalArgumentException {

    // suspendInit is passed through unchanged so that subclasses can defer initialization.
    super(context, sourceObjectType, destinationObjectType, suspendInit);
  }


  /*
   * (non-Javadoc)
   *
   * @see org.lannorio.models.business.mapper.v4_to_v5.planning.plan.LinkedPlanPeriodV4_to_LinkedPlanPeriodV5_Mapper#setAttributes(org.lannorio.models.business.v4.planning.plan.LinkedPlanPeriod, org.lannorio.models.business.v5.planning.plan.LinkedPlanPeriod, long, org.lannorio.value.mapping.IMappingContext)
   */
  @Override
  protected void setAttributes(S sourceObject, D destinationObject,
      long objectIndex, IMappingContext mappingParameters)
        throws IllegalArgumentException, IOException {

    // This runs the linked period mapping, which nulls predecessors and successors after the
    // tracked attributes are set.
    super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

    destinationObject.setDescription(sourceObject.getDescription());
    // Nested subplans are mapped as a list relation.
    destinationObject.setSubplans(mapToListRelation(sourceObject.getSubplans(), mappingParameters));
    // Version 4 plan phases are stored as version 5 tasks.
    destinationObject.setTasks(mapToListRelation(sourceObject.getPlanPhases(), mappingParameters));
  }

}
