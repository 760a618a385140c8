package org.lannorio.thread.operations.process;

/**
 * Eine <i>process definition</i> legt die {@link ITask Aufgaben} eines
 * Prozesses und ihre Reihenfolge fest.
 *
 *
 * @see IProcess
 */
public
interface IProcessDefinition {

    /**
     * Erzeugt die {@link ITask nächste Aufgabe} des {@code process}.
     * @param process Der den Aufgaben zugrunde liegende Prozess.
     * @param currentTask Die aktuelle Aufgabe.
     * @return Der Bezug zu einer neu erzeugten {@link ITask Aufgabe}.
     * @throws IllegalArgumentException Bei nicht gesetztem Werte&shy;parameter
     *                                  {@code process}.
     */
    ITask getNextTask(IProcess process,
                      ITask currentTask);
}
