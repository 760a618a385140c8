/*
 * Adds an int lower bound and upper bound, each readable and settable, to relation descriptions,
 * with property-name constants for both.
 */
package org.lannorio.system.type.description.attribute.relation;

public interface ICollectionRelationDescription extends IRelationDescription {
	public static final String PROPERTY_LOWER_BOUND = "lowerBound";
	public static final String PROPERTY_UPPER_BOUND = "upperBound";

	public int getLowerBound();
	public int getUpperBound();

	public void setLowerBound(int value);
	public void setUpperBound(int value);
}
