/*
 * Fixes the relation column base to a relation whose value is a java.util.List of F entities. The
 * constructor only forwards the definition to the superclass and declares
 * IllegalArgumentException.
 */
package org.lannorio.db.column.relation.columns;

import java.util.List;

import org.lannorio.db.column.relation.AbstractRelationColumn;
import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;

public class ListColumn <R extends IEntity, F extends IEntity> extends AbstractRelationColumn<R, List<F>, F>
{


	private static final long serialVersionUID = 1L;

	public ListColumn(IRelationDefinition<R, List<F>, F> relationDefinition)
			throws IllegalArgumentException
	{
		super(relationDefinition);
	}

}
