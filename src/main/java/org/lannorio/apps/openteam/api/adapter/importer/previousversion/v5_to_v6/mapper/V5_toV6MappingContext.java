/*
 * Carries the state shared by the v5-to-v6 mappers during a conversion: a stack of objects on the
 * mapping path, and public lists of product families, skill kinds and task types indexed by IKey.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v5_to_v6.mapper;

import java.util.Stack;

import org.lannorio.apps.openteam.service.model.v6.team.project.TaskType;
import org.lannorio.collection.IIndexedList;
import org.lannorio.models.business.v1.person.skill.ISkillKind;
import org.lannorio.models.business.v1.product.ProductFamily;
import org.lannorio.service.core.adapter.mapper.IMappingContext;
import org.lannorio.value.key.IKey;

public final class V5_toV6MappingContext
	implements IMappingContext
{
	
	/* ---------------------------------------------------------- Attributes --- */

	private Stack<Object> mappingPath;

	/**
	 * This field and the two after it are public and are not assigned in this class. They stay
	 * null until a caller fills them.
	 */
	public IIndexedList<IKey, ProductFamily> productFamilies;

	public IIndexedList<IKey, ISkillKind> skillKinds;

	/**
	 * Holds task types already in their v6 form, indexed by key.
	 */
	public IIndexedList<IKey, TaskType> taskTypes;
	
	/* ---------------------------------------------------------- Accessors --- */

	// mappingPath ---------------------------------------------------
	
	/**
	 * 
	 * @see org.lannorio.service.core.adapter.mapper.IMappingContext#getMappingPath()
	 */
	@Override
	public synchronized Stack<Object> getMappingPath() {
		// The stack is created on the first call so that callers never receive null. Because the
		// method is synchronized, two concurrent first calls still share one stack.
		if (this.mappingPath == null)
			this.mappingPath = new Stack<>();

		return this.mappingPath;
	}

}
