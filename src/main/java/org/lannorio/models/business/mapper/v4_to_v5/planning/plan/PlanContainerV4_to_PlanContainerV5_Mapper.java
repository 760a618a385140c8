package org.lannorio.models.business.mapper.v4_to_v5.planning.plan;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.models.business.v4.planning.plan.PlanContainer;
import org.lannorio.models.business.v5.planning.plan.IPlanContainer;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * The {@code PlanContainerV4_to_PlanContainerV5_Mapper} class maps version 4
 * plan containers to version 5 plan containers.
 *
 */
@ObjectMapper
public class PlanContainerV4_to_PlanContainerV5_Mapper<S extends PlanContainer, D extends IPlanContainer>
    extends AbstractEntityMapper<S, D, IMappingContext> {

  /** The serialization identifier. */
  private static final long serialVersionUID = 1L;


  /**
   * Creates an instance of class
   * {@link PlanContainerV4_to_PlanContainerV5_Mapper}.
   *
   * @param context the application context
   */
  public PlanContainerV4_to_PlanContainerV5_Mapper(final IContext context)
      throws IllegalArgumentException {

    // The destination type is the interface IPlanContainer, not a concrete class.
    this(context, (Class<S>)PlanContainer.class, (Class<D>)IPlanContainer.class, false);
  }


  /**
   * Creates an instance of class
   * {@link PlanContainerV4_to_PlanContainerV5_Mapper}.
   *
   * @param context the application context
   * @param sourceObjectType the source object type
   * @param destinationObjectType the destination object type
   * @param suspendInit <code>true</code> in order to suspend the initialization
   *        of the new instance, and <code>false</code> in order to perform
   *        initialization
   */
  protected PlanContainerV4_to_PlanContainerV5_Mapper(final IContext context,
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

    // The base attributes are set before the container's own attributes.
    super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

    destinationObject.setName(sourceObject.getName());
    // Events are mapped as an index relation, while plans below are mapped as a list relation;
    // each setter expects its own kind.
    destinationObject.setPlanContainerEvents(mapToIndexRelation(
      sourceObject.getPlanContainerEvents(), mappingParameters));
    // Plans are mapped as a list relation.
    destinationObject.setPlans(mapToListRelation(sourceObject.getPlans(),
        mappingParameters));
  }

}
