/*
 * Fixes the relation column base to a relation that holds a single F entity, so the value and
 * element types are the same F.
 */
package org.lannorio.db.column.relation.columns;

import org.lannorio.db.column.relation.AbstractRelationColumn;
import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;

public class ReferenceColumn <R extends IEntity, F extends IEntity> extends AbstractRelationColumn<R, F, F>
{

	private static final long serialVersionUID = 1L;

	public ReferenceColumn(IRelationDefinition<R, F, F> relationDefinition)
	{
		super(relationDefinition);
	}
}
