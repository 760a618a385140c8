/*
 * Exposes an object's Kind, with "kind" as its property name.
 */
package org.lannorio.system.kind;

public interface IKindProvider
{
	public static final String PROPERTY_KIND = "kind";

	public Kind getKind();
}
