/*
 * Fixes the relation column base to a relation whose value is an indexed list of F entities keyed
 * by IKey. The constructor only hands the definition to the superclass and declares
 * IllegalArgumentException.
 */
package org.lannorio.db.column.relation.columns;

import org.lannorio.collection.IIndexedList;
import org.lannorio.db.column.relation.AbstractRelationColumn;
import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.value.key.IKey;

public class IndexColumn <R extends IEntity, F extends IEntity> extends AbstractRelationColumn<R, IIndexedList<IKey, F>, F>
{


	private static final long serialVersionUID = 1L;

	public IndexColumn(IRelationDefinition<R, IIndexedList<IKey, F>, F> relationDefinition)
			throws IllegalArgumentException
	{
		super(relationDefinition);
	}

}
