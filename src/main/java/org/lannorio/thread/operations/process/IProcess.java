package org.lannorio.thread.operations.process;

import org.lannorio.value.key.IKey;

/**
 * Beschreibt einen <i>process</i>, eine {@link ITask Aufgabe}, welche die
 * durch ihre {@link IProcessDefinition process definition} festgelegten
 * Aufgaben ausführt und ihnen Daten bereitstellt.
 *
 * @see IProcessDefinition
 * @see AbstractProcessDefinition
 */
public
interface IProcess
extends ITask {

    /**
     * Setzt einen Anfangswert der Daten von {@code this}.
     * @param key Ein Ausdruck, welcher den Zugriffspfad inklusive Ziel
     *            beschreibt.
     * @param value Der der Instanz zu setzende Zugriffswert.
     * @throws AlreadyExistingItemException Bei bereits innerhalb der
     *                                      Instanz gesetzten Daten.
     */
    void initData(IKey key, Object value);

    /**
     * Gibt an, ob {@code this} Teil eines übergeordneten <i>process</i>es
     * ist.
     * @return {@code true}, wenn {@code this} ein Teil-<i>process</i> ist.
     */
    boolean isSubProcess();

    /**
     * Gibt zuvor exklusiv angeforderte Daten an den <i>process</i> zurück.
     * @param task Die anfordernde {@link ITask Aufgabe}.
     * @param key Der Schlüssel der zuvor angeforderten Daten.
     */
    void releaseData(ITask task,
                     IKey key);

    /**
     * Liest Daten des <i>process</i>.
     * @param task Die {@link ITask Aufgabe}, von der aus der Zugriff
     *             geschieht.
     * @param key Ein Ausdruck, welcher den Zugriffspfad inklusive Ziel
     *            beschreibt.
     * @param purpose Der Zweck des Zugriffs.
     * @return Die gelesenen Daten.
     */
    <D> D getData(ITask task,
                  IKey key,
                  DataPurpose purpose);

    /**
     * Bezug der <i>process definition</i>; diese dient der Erzeugung der
     * Aufgaben innerhalb {@code this}.
     * @return Eine <i>process definition</i>.
     */
    IProcessDefinition getProcessDefinition();

    /**
     * Bezug des übergeordneten Prozesses.
     * @return Der über {@code this} liegende Prozess.
     */
    IProcess getParent();

    /**
     * Setzt Daten des <i>process</i>.
     * @param task Die {@link ITask Aufgabe}, von der aus der Zugriff
     *             geschieht.
     * @param key Ein Ausdruck, welcher den Zugriffspfad inklusive Ziel
     *            beschreibt.
     * @param value Der der Instanz zu setzende Zugriffswert.
     */
    void setData(ITask task,
                 IKey key,
                 Object value);
}
