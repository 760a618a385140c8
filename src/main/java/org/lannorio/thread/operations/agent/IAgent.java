package org.lannorio.thread.operations.agent;

import org.lannorio.system.ITroubleOverviewProvider;
import org.lannorio.thread.IThread;

/**
 * Dokumentiert einen <i>agent</i>, einen Thread, der gestartet und wieder
 * beendet werden kann.
 *
 * @see AbstractAgent
 */
public
interface IAgent
extends IThread,
        ITroubleOverviewProvider {

    /**
     * Startet die Ausführung von {@code this}.
     */
    void startAgent();

    /**
     * Bittet {@code this}, sich zu beenden; das Ziel-Verhalten der Beendigung
     * wird jeweils innerhalb der Implementierungen dokumentiert.
     */
    void stopAgent();

}
