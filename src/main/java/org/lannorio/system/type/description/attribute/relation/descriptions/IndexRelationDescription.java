/*
 * A collection relation description whose no-argument constructor passes IIndexedList as the
 * collection type. The class is final and adds no state.
 */
package org.lannorio.system.type.description.attribute.relation.descriptions;

import org.lannorio.collection.IIndexedList;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

public final class IndexRelationDescription extends CollectionRelationDescription {
	private static final long serialVersionUID = 1L;

	@SuppressWarningsReason(reasons={Reason.Checkstyle_ConstructorWithoutParameter})
	public IndexRelationDescription() {
		super(IIndexedList.class);
	}
}
