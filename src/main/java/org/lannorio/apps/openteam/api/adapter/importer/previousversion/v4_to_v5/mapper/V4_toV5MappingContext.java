package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v4_to_v5.mapper;

import java.util.Stack;

import org.lannorio.apps.openteam.service.model.v5.team.project.TaskType;
import org.lannorio.collection.IIndexedList;
import org.lannorio.models.business.v1.person.skill.ISkillKind;
import org.lannorio.models.business.v1.product.ProductFamily;
import org.lannorio.service.core.adapter.mapper.IMappingContext;
import org.lannorio.value.key.IKey;

/**
 * Base mapping context implementation with Stack attribute.
 * The stack is used to save the model objects parent during the import process.
 * This context also contains the common maps used to store the corresponding objects.
 * This object is not thread safe.
 */
public final class V4_toV5MappingContext
implements IMappingContext {

	/**
	 * List of currently known product families.
	 */
	public IIndexedList<IKey, ProductFamily> productFamilies;

	/**
	 * List of currently known skill kind.
	 */
	public IIndexedList<IKey, ISkillKind> skillKinds;

	/**
	 * List of currently known task types.
	 */
	public IIndexedList<IKey, TaskType> taskTypes;

	/**
	 * Model Object Stack used to save the mapped instance hierarchy during the mapping
	 * process to find recursive relationship between the model objects.
	 */
	private Stack<Object> mappingPath;

	/**
	 * The stack is created lazily on first access, and the same instance is returned afterwards.
	 * The method is synchronized so two concurrent first calls cannot create two stacks; the
	 * public lists have no such guard.
	 */
	@Override
	public synchronized Stack<Object> getMappingPath() {

		if (mappingPath == null) {

			mappingPath = new Stack<Object>();

		}

		return mappingPath;

	}

}
