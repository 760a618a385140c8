/*
 * Converts a v3 task type, with its whole subtree of sub task types, into a v4 task type. The
 * inherited entity mapping runs first. Then the plain fields are copied, the parent is taken from
 * the mapping parameters, and each sub task type goes through a fresh instance of this same
 * mapper. Each nested level therefore follows the same steps as the top one.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.models.business.v3.planning.task.TaskType;

public final class TaskTypeV3_to_TaskTypeV4_Mapper
  extends AbstractEntityV8_to_EntityV9_Mapper<
      TaskType, org.lannorio.models.business.v4.planning.task.TaskType> {
  private final static long serialVersionUID = 1L;

  public TaskTypeV3_to_TaskTypeV4_Mapper(IContext context) throws IllegalArgumentException {
    super(context, TaskType.class, org.lannorio.models.business.v4.planning.task.TaskType.class,
        false);
  }

  @Override
  protected void setAttributes(TaskType sourceObject,
      org.lannorio.models.business.v4.planning.task.TaskType destinationObject,
      V8_toV9MappingContext mappingParameters) throws IllegalArgumentException, IOException {
    super.setAttributes(sourceObject, destinationObject, mappingParameters);
    // The parent comes from the mapping parameters, not from the source object.
    IModelObject parentObject = (IModelObject) getParentObject(mappingParameters);

    destinationObject.setAbbreviation(sourceObject.getAbbreviation());
    destinationObject.setColor(sourceObject.getColor());
    // A v4 TaskType is used as the parent. Any other parent object, or none, leaves the parent as
    // null, so the type is treated as top-level.
    destinationObject.setParent(parentObject != null
        && parentObject instanceof org.lannorio.models.business.v4.planning.task.TaskType
            ? (org.lannorio.models.business.v4.planning.task.TaskType) parentObject : null);
    // Children are mapped recursively by a new mapper of this class. Each child gets the same
    // field copying and parent lookup.
    destinationObject.setSubTaskTypes(
        mapToIndexRelation(new TaskTypeV3_to_TaskTypeV4_Mapper(context), null, null,
            mappingParameters, sourceObject.getSubTaskTypes()));
    destinationObject.setSummary(sourceObject.getSummary());
  }
}
