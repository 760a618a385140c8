/*
 * Marker interface without members; implementers gain only Java serializability.
 */
package org.lannorio.component.properties;

import java.io.Serializable;

public interface IPropertiesObject extends Serializable
{
}
