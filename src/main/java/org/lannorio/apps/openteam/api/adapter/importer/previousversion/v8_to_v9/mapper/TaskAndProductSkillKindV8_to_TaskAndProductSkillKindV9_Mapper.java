/*
 * Converts a v8 task-and-product skill kind into its v9 form. The inherited entity mapping copies
 * the common fields first. The product and task-type references are then resolved with
 * findCachedReference, against the products and taskTypes lists in the V8_toV9MappingContext. This
 * mapper never creates those objects itself. Those lists are read here, so the v4 products and
 * task types they hold are the ones the new skill kind will point to.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v8.employee.TaskAndProductSkillKind;
import org.lannorio.models.business.v4.planning.task.TaskType;
import org.lannorio.models.business.v4.product.Product;

public final class TaskAndProductSkillKindV8_to_TaskAndProductSkillKindV9_Mapper
  extends AbstractEntityV8_to_EntityV9_Mapper<
      TaskAndProductSkillKind,
      org.lannorio.apps.openteam.service.model.v9.employee.TaskAndProductSkillKind> {
  private final static long serialVersionUID = 1L;

  public TaskAndProductSkillKindV8_to_TaskAndProductSkillKindV9_Mapper(IContext context)
      throws IllegalArgumentException {
    super(context, TaskAndProductSkillKind.class,
        org.lannorio.apps.openteam.service.model.v9.employee.TaskAndProductSkillKind.class, false);
  }

  @Override
  protected void setAttributes(TaskAndProductSkillKind sourceObject,
      org.lannorio.apps.openteam.service.model.v9.employee.TaskAndProductSkillKind destinationObject,
      V8_toV9MappingContext mappingParameters) throws IllegalArgumentException, IOException {
    super.setAttributes(sourceObject, destinationObject, mappingParameters);
    // The source's product reference is passed with the context's products list and the Product
    // type. The result is whatever findCachedReference resolves from that list.
    destinationObject.setProduct(findCachedReference(mappingParameters.products, Product.class,
        sourceObject.getProduct()));
    // Same lookup for the task type, using the context's taskTypes list.
    destinationObject.setTaskType(findCachedReference(mappingParameters.taskTypes, TaskType.class,
        sourceObject.getTaskType()));
  }
}
