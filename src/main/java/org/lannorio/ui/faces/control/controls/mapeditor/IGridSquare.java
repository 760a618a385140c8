/*
 * Marks a grid square as a keyed point that is also IUnmodifiable, adding no members of its own.
 */
package org.lannorio.ui.faces.control.controls.mapeditor;

import org.lannorio.structure.IPoint;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

public interface IGridSquare extends IKeyOwner<IKey>, IPoint, IUnmodifiable {}
