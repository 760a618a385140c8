/*
 * Passes List.class as the collection type to the inherited constructor. The class is final, with
 * no fields or validators of its own.
 */
package org.lannorio.system.type.description.attribute.relation.descriptions;

import java.util.List;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

public final class ListRelationDescription extends CollectionRelationDescription {
	private static final long serialVersionUID = 1L;

	@SuppressWarningsReason(reasons={Reason.Checkstyle_ConstructorWithoutParameter})
	public ListRelationDescription() {
		super(List.class);
	}
}
