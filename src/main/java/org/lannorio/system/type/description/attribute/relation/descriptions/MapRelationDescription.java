/*
 * Passes Map.class as the collection type to the inherited constructor and adds no state. Unlike
 * the index and list variants, it is not final.
 */
package org.lannorio.system.type.description.attribute.relation.descriptions;

import java.util.Map;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

public class MapRelationDescription extends CollectionRelationDescription {
	private static final long serialVersionUID = 1L;

	@SuppressWarningsReason(reasons={Reason.Checkstyle_ConstructorWithoutParameter})
	public MapRelationDescription() {
		super(Map.class);
	}
}
