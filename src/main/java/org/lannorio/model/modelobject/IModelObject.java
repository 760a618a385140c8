/*
 * Marker interface joining ICloneable and Serializable, adding no members.
 */
package org.lannorio.model.modelobject;

import java.io.Serializable;

import org.lannorio.system.type.ICloneable;

public interface IModelObject extends ICloneable, Serializable
{
	
}
