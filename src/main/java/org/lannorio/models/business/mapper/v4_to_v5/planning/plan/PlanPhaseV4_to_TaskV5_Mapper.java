package org.lannorio.models.business.mapper.v4_to_v5.planning.plan;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v4.planning.plan.PlanPhase;
import org.lannorio.models.business.v5.planning.task.Task;
import org.lannorio.models.business.v5.planning.task.TaskType;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * The {@code PlanPhaseV4_to_TaskV5_Mapper} class maps version 4 plan phases
 * to version 5 tasks.
 *
 */
@ObjectMapper
public class PlanPhaseV4_to_TaskV5_Mapper<S extends PlanPhase, D extends Task>
    extends LinkedPlanPeriodV4_to_LinkedPlanPeriodV5_Mapper<S, D> {

  /** The serialization identifier. */
  private static final long serialVersionUID = 1L;


  /**
   * Creates an instance of class {@link PlanPhaseV4_to_TaskV5_Mapper}.
   *
   * @param context the application context
   */
  public PlanPhaseV4_to_TaskV5_Mapper(final IContext context) throws IllegalArgumentException {

    // Version 4 plan phases become version 5 tasks. The raw class literals are cast to the type
    // parameters.
    this(context, (Class<S>)PlanPhase.class, (Class<D>)Task.class, false);
  }


  /**
   * Creates an instance of class {@link PlanPhaseV4_to_TaskV5_Mapper}.
   *
   * @param context the application context
   * @param sourceObjectType the source object type
   * @param destinationObjectType the destination object type
   * @param suspendInit <code>true</code> in order to suspend the initialization
   *        of the new instance, and <code>false</code> in order to perform
   *        initialization
   */
  protected PlanPhaseV4_to_TaskV5_Mapper(final IContext context,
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

    // This runs the linked and tracked period mapping, so predecessors and successors are already
    // null when it returns.
    super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

    destinationObject.setDescription(sourceObject.getDescription());
    // Skill kind efforts are mapped as a list relation.
    destinationObject.setSkillKindEfforts(
      mapToListRelation(sourceObject.getSkillKindEfforts(), mappingParameters));
    destinationObject.setSummary(sourceObject.getSummary());
    // The task type is mapped as a reference and must come out as a TaskType, or the cast fails.
    destinationObject.setTaskType((TaskType)mapToReference(sourceObject.getTaskType(), mappingParameters));

    // Action items are always left empty; nothing from the source is read for them.
    destinationObject.setActionItems(null);
  }

}
