/*
 * Marker type for array attribute descriptions that adds nothing to IAttributeDescription.
 */
package org.lannorio.system.type.description.attribute.array;

import org.lannorio.system.type.description.attribute.IAttributeDescription;

public interface IArrayDescription extends IAttributeDescription {
}
