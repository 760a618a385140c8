/*
 * Carries state shared by the v6-to-v7 mappers during one import. It holds public lookup lists of
 * already-mapped entities, keyed by IKey, and a lazily created stack that tracks the mapping path.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.util.Stack;

import org.lannorio.collection.IIndexedList;
import org.lannorio.models.business.v2.person.skill.ISkillKind;
import org.lannorio.models.business.v2.planning.period.ScheduleShiftReason;
import org.lannorio.models.business.v2.planning.task.TaskType;
import org.lannorio.models.business.v2.product.ProductFamily;
import org.lannorio.service.core.adapter.mapper.IMappingContext;
import org.lannorio.value.key.IKey;

public final class V6_toV7MappingContext implements IMappingContext {

	/**
	 * These are the product families that TaskAndProductSkillKind mapping resolves its product
	 * reference against.
	 */
	public IIndexedList<IKey, ProductFamily>	productFamilies;

	public ScheduleShiftReason					migrationScheduleShiftReason;

	public IIndexedList<IKey, ISkillKind>		skillKinds;

	/**
	 * These are the task types that TaskAndProductSkillKind mapping resolves its task-type
	 * reference against.
	 */
	public IIndexedList<IKey, TaskType>			taskTypes;

	private Stack<Object>						mappingPath;

	/**
	 * The stack is created on first access. The method is synchronized so that concurrent first
	 * calls share one stack instead of each creating its own.
	 */
	@Override
	public synchronized Stack<Object> getMappingPath() {

		if (mappingPath == null) {

			mappingPath = new Stack<>();
		}
		return mappingPath;
	}
}
