package org.lannorio.models.business.mapper.v4_to_v5.planning.plan;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v4.planning.plan.Plan;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * The {@code PlanV4_to_PlanV5_Mapper} class maps version 4 plans to version 5
 * plans.
 *
 */
@ObjectMapper
public class PlanV4_to_PlanV5_Mapper<S extends Plan, D extends org.lannorio.models.business.v5.planning.plan.Plan>
    extends SubplanV4_to_SubplanV5_Mapper<S, D> {

  /** The serialization identifier. */
  private static final long serialVersionUID = 1L;


  /**
   * Creates an instance of class {@link PlanV4_to_PlanV5_Mapper}.
   *
   * @param context the application context
   */
  public PlanV4_to_PlanV5_Mapper(final IContext context) throws IllegalArgumentException {

    // The raw class literals are cast to the type parameters. Subclasses use the protected
    // constructor.
    this(context, (Class<S>)Plan.class, (Class<D>)org.lannorio.models.business.v5.planning.plan.Plan.class, false);
  }


  /**
   * Creates an instance of class {@link PlanV4_to_PlanV5_Mapper}.
   *
   * @param context the application context
   * @param sourceObjectType the source object type
   * @param destinationObjectType the destination object type
   * @param suspendInit <code>true</code> in order to suspend the initialization
   *        of the new instance, and <code>false</code> in order to perform
   *        initialization
   */
  protected PlanV4_to_PlanV5_Mapper(final IContext context,
      final Class<S> sourceObjectType, final Class<D> destinationObjectType,
      final boolean suspendInit)
          throws IllegalArgumentException {

    // suspendInit is passed through unchanged so that subclasses can defer initialization.
    super(context, sourceObjectType, destinationObjectType, suspendInit);
  }


  /*
   * (non-Javadoc)
   *
   * @see org.lannorio.models.business.mapper.v4_to_v5.planning.plan.SubplanV4_to_SubplanV5_Mapper#setAttributes(org.lannorio.models.business.v4.planning.plan.Subplan, org.lannorio.models.business.v5.planning.plan.Subplan, long, org.lannorio.value.mapping.IMappingContext)
   */
  @Override
  protected void setAttributes(S sourceObject, D destinationObject,
      long objectIndex, IMappingContext mappingParameters)
        throws IllegalArgumentException, IOException {

    // This sets the subplan attributes: description, subplans and tasks. It also runs the linked
    // and tracked period mapping.
    super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

    // Plan events exist only on plans, not on subplans, and are mapped as an index relation.
    destinationObject.setPlanEvents(mapToIndexRelation(
      sourceObject.getPlanEvents(), mappingParameters));
  }


}
