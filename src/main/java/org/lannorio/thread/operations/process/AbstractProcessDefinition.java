package org.lannorio.thread.operations.process;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.collection.MissingItemException;
import org.lannorio.system.exceptions.AlreadyInitializedException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

/**
 * Basis einer <i>process definition</i>, welche die {@link ITask Aufgaben}
 * eines Prozesses als lineare Folge von Typen beschreibt und diese
 * nacheinander erzeugt.
 *
 * @see IProcessDefinition
 */
public abstract
class AbstractProcessDefinition
implements IContextProvider,
           IProcessDefinition {

    /**
     * Der {@link IContext Kontext} einer <i>process definition</i>.
     */
    protected IContext context;

    /**
     * Die lineare Liste der Typen der in {@code this} definierten
     * {@link ITask Aufgaben}.
     */
    protected IIndexedList<IKey, Class<? extends ITask>> taskTypes;

    /**
     * initTaskTypes(types) is called from this constructor, before any subclass field initialisers
     * run. Overrides must not rely on subclass instance fields.
     */
    protected
    AbstractProcessDefinition(IContext context)
    throws IllegalArgumentException {
        Assertions.assertNotNull("context",
                                 context);

        this.context = context;
        // Must be null before initTaskTypes(), which throws AlreadyInitializedException for any
        // other value.
        this.taskTypes = null;

        initTaskTypes();
    }

    /**
     * Erzeugt eine {@link ITask Aufgabe}.
     * @param type Der der Aufgabe zu Grunde liegende Daten&shy;typ.
     * @param process Der Prozess, dem die Aufgabe angehört.
     * @return Die neue Aufgabe.
     * @throws UnsupportedTypeException Bei einem Typ ohne zugänglichen
     *                                  Konstruktor
     *                                  ({@link IContext}, {@link IProcess}).
     */
    protected
    ITask createTask(Class<? extends ITask> type,
                     IProcess process) {
        ITask result;

        try {
            Constructor<? extends ITask> constructor;

            // Task types need a public (IContext, IProcess) constructor. Otherwise
            // UnsupportedTypeException is thrown, with the reflective failure as its cause.
            constructor = type.getConstructor(IContext.class,
                                              IProcess.class);

            result = constructor.newInstance(this.context,
                                             process);
        } catch (InstantiationException
                 | IllegalAccessException
                 | IllegalArgumentException
                 | InvocationTargetException
                 | NoSuchMethodException
                 | SecurityException exception) {

            // An exception thrown inside the task constructor also ends up here, wrapped in
            // InvocationTargetException.
            throw new UnsupportedTypeException(type,
                                               exception);
        }

        return result;
    }

    protected
    Class<? extends ITask> determineNextTaskType(IProcess process,
                                                 ITask currentTask) {
        Class<? extends ITask> result;

        // A null current task means the process is starting. An empty definition yields null, so
        // the process runs no task at all.
        if (currentTask == null) {// Use first.
            if (this.taskTypes.isEmpty()) {
                result = null;
            } else {
                result = this.taskTypes.get(0);
            }
        } else {// Use next.
            int taskIndex;

            // The lookup uses the task's key, so a task must report the key its type was
            // registered under. A task from another definition fails with
            // IllegalArgumentException.
            taskIndex = this.taskTypes.indexOf(currentTask.getKey());

            if (taskIndex == -1) {
                throw new IllegalArgumentException("currentTask",
                                                   new MissingItemException(currentTask));
            }

            // With three types, index 0 yields the type at index 1, and index 2 yields null, which
            // ends the process.
            if (taskIndex == this.taskTypes.size() - 1) {// Last task; the end.
                result = null;
            } else {
                result = this.taskTypes.get(taskIndex + 1);
            }
        }

        return result;
    }

    /* (non-Javadoc)
     * @see org.lannorio.thread.operations.process.IProcessDefinition#getNextTask(org.lannorio.thread.operations.process.IProcess, org.lannorio.thread.operations.process.ITask)
     */
    @Override
    public final
    ITask getNextTask(IProcess process,
                      ITask currentTask)
    throws IllegalArgumentException {
        ITask result;

        Assertions.assertNotNull("process",
                                 process);

        Class<? extends ITask> taskType;

                // A new task instance is created for every step. Tasks are never reused between
                // calls.
                taskType = determineNextTaskType(process,
                                                 currentTask);
                if (taskType == null) {// The end.
                result = null;
                } else {
                result = createTask(taskType,
                                    process);
                }

        return result;
    }

    /**
     * Initialisiert die zur Leistungserbringung des Prozesses beitragenden
     * {@link ITask Tasks} in der Art und Reihenfolge ihrer Ausführung.
     * @throws AlreadyInitializedException Bei bereits initialisierten
     *                                     Aufgaben&shy;typen.
     */
    private
    void initTaskTypes()
    throws AlreadyInitializedException {
        IIndexedList<IKey, Class<? extends ITask>> newTypes;

        if (this.taskTypes == null) {
            newTypes = new IndexedList<>();

            initTaskTypes(newTypes);

            // The finished list is stored unmodifiable, so the task order is fixed for the
            // lifetime of the definition.
            this.taskTypes = CollectionUtilities.toUnmodifiableIndexedList(newTypes);
        } else {
            throw new AlreadyInitializedException(this.taskTypes);
        }
    }

    /**
     * Override {@code this} to set up the individual list of {@link ITask
     * tasks}.
     * @param types The list of task types, in the order of their execution.
     */
    protected abstract
    void initTaskTypes(IIndexedList<IKey, Class<? extends ITask>> types);

    /* (non-Javadoc)
     * @see org.lannorio.app.context.IContextProvider#getContext()
     */
    @Override
    public
    final IContext getContext() {
        return this.context;
    }
}
