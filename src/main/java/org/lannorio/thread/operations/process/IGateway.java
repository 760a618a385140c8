package org.lannorio.thread.operations.process;

/**
 * Ein <i>gateway</i> zweigt den Ausführungspfad innerhalb eines Prozesses
 * ab.
 *
 * @see ITask
 */
public
interface IGateway
extends IFlowObject {
    // Marker-Interface.
}
