package org.lannorio.thread.operations.calculation;

import org.lannorio.thread.IWorkingThread;
import org.lannorio.value.IValueProvider;

/**
 * Ein <i>calculation thread</i> ist ein arbeitender Thread, der einen Wert
 * bereitstellt.
 *
 * @param <V> Die Art des durch den Berechnungs-Thread erzeugten Wertes.
 *
 *
 * @see AbstractCalculationThread
 */
public
interface ICalculationThread<V>
extends IValueProvider<V>,
        IWorkingThread {
    // Marker-Interface.
}
