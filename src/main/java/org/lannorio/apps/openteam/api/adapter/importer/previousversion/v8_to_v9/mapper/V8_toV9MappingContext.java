/*
 * Shared state passed to every mapper in the v8-to-v9 import. It holds the public cached lists
 * that mappers search with findCachedReference, and a single mapping-path stack.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.util.Stack;

import org.lannorio.collection.IIndexedList;
import org.lannorio.models.business.v4.person.skill.ISkillKind;
import org.lannorio.models.business.v4.planning.plan.ScheduleShiftReason;
import org.lannorio.models.business.v4.planning.task.TaskType;
import org.lannorio.models.business.v4.product.Product;
import org.lannorio.service.core.adapter.mapper.IMappingContext;
import org.lannorio.value.key.IKey;

public final class V8_toV9MappingContext implements IMappingContext {
  public IIndexedList<IKey, Product> products;
  public IIndexedList<IKey, ScheduleShiftReason> scheduleShiftReasons;
  public IIndexedList<IKey, ISkillKind> skillKinds;
  public IIndexedList<IKey, TaskType> taskTypes;
  private Stack<Object> mappingPath;

  @Override
  public synchronized Stack<Object> getMappingPath() {
    // Created on first request only. The method is synchronized, so callers racing on that first
    // call all receive the same stack.
    if (mappingPath == null) {
      mappingPath = new Stack<>();
    }
    return mappingPath;
  }
}
