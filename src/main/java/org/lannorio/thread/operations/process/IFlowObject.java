package org.lannorio.thread.operations.process;

import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * Elemente zur Beschreibung der inneren Struktur eines Prozesses.
 *
 * @see IGateway
 */
public
interface IFlowObject
extends IKeyOwner<IKey> {
    // Marker-Interface.
}
