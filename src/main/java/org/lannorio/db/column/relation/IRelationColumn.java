/*
 * Combines IColumn's column metadata with IRelationDefinition's relation operations; the column's
 * attribute type is the relation's C type.
 */
package org.lannorio.db.column.relation;

import org.lannorio.db.column.IColumn;
import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;

public interface IRelationColumn<R extends IEntity, C, F extends IEntity>
		extends IColumn<R, C>, IRelationDefinition<R, C, F> {
}
