/*
 * Converts a version-3 subrelease into a version-4 subrelease during the v8-to-v9 import. The
 * inherited subplan mapping does the shared work and calls the two factory methods here to get
 * mappers for the phases and nested subplans. setAttributes then adds the two fields that only
 * releases have. Because the subplan factory returns a new instance of this class, nested subplans
 * are mapped as subreleases again, down to any depth.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v3.planning.plan.ISubplan;
import org.lannorio.models.business.v3.planning.plan.PlanPhase;
import org.lannorio.models.business.v3.product.Subrelease;
import org.lannorio.models.business.v4.product.ReleaseState;
import org.lannorio.service.core.adapter.mapper.IMapper;

public class SubreleaseV3_to_SubreleaseV4_Mapper<S extends Subrelease, D extends org.lannorio.models.business.v4.product.Subrelease>
  extends AbstractSubplanV3_to_SubplanV4_Mapper<S, D> {
  private final static long serialVersionUID = 1L;

  public SubreleaseV3_to_SubreleaseV4_Mapper(IContext context)
      throws IllegalArgumentException {
    // Class literals cannot carry type arguments, so the raw double cast turns the plain classes
    // into Class<S> and Class<D>. The cast is unchecked.
    this(context, (Class<S>) (Class) Subrelease.class,
        (Class<D>) (Class) org.lannorio.models.business.v4.product.Subrelease.class, false);
  }

  /**
   * Subclasses use this to pass narrower source and destination types and to choose suspendInit
   * themselves.
   */
  protected SubreleaseV3_to_SubreleaseV4_Mapper(IContext context, Class<S> sourceObjectType,
      Class<D> destinationObjectType, boolean suspendInit) throws IllegalArgumentException {
    super(context, sourceObjectType, destinationObjectType, suspendInit);
  }

  @Override
  protected IMapper<?, ? extends PlanPhase,
      ? extends org.lannorio.models.business.v4.planning.plan.PlanPhase, V8_toV9MappingContext>
      createPlanPhaseMapper() {
    // Phases under a subrelease are always mapped as production phases.
    return new ProductionPhaseV3_to_ProductionPhaseV4_Mapper(context);
  }

  @Override
  protected IMapper<?, ? extends ISubplan,
      ? extends org.lannorio.models.business.v4.planning.plan.ISubplan, V8_toV9MappingContext>
      createSubplanMapper() {
    return new SubreleaseV3_to_SubreleaseV4_Mapper<>(context);
  }

  @Override
  protected void setAttributes(S sourceObject, D destinationObject,
      V8_toV9MappingContext mappingParameters) throws IllegalArgumentException, IOException {
    // The inherited subplan attributes are set first. The two release-only fields are added after
    // them.
    super.setAttributes(sourceObject, destinationObject, mappingParameters);
    // The v3 state is translated into a v4 ReleaseState and stored as the planning state.
    destinationObject.setPlanningState(mapEnumValue(ReleaseState.class, sourceObject.getState()));
    destinationObject.setReleaseNumber(sourceObject.getReleaseNumber());
  }
}
