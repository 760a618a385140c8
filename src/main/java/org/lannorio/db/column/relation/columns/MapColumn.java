/*
 * Fixes the relation column base to a relation whose value is a java.util.Map from IKey to F
 * entities. The constructor only passes the definition to the superclass.
 */
package org.lannorio.db.column.relation.columns;

import java.util.Map;

import org.lannorio.db.column.relation.AbstractRelationColumn;
import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.value.key.IKey;

public class MapColumn <R extends IEntity, F extends IEntity> extends AbstractRelationColumn<R, Map<IKey, F>, F>
{
	private static final long serialVersionUID = 1L;

	public MapColumn(IRelationDefinition<R, Map<IKey, F>, F> relationDefinition)
	{
		super(relationDefinition);
	}

}
