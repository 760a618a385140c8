/*
 * Names three element kinds: Entity, RelationElement and Unknown.
 */
package org.lannorio.model.io;

public enum ElementType {

	Entity, RelationElement, Unknown;
}
