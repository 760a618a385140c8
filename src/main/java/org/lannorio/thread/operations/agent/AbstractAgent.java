/*
 * Base for agents, threads that are started and stopped through the agent interface and collect
 * warnings while they run. Subclasses append warnings through the two protected adders, and other
 * code reads them through hasWarnings and getWarnings. The list behind them is synchronized
 * because the agent thread can write it while other threads read it.
 */
package org.lannorio.thread.operations.agent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.thread.AbstractThread;
import org.lannorio.value.Assertions;

public abstract
class AbstractAgent
extends AbstractThread
implements IAgent {

    private List<Throwable> warnings;

    /**
     * Initialisiert einen <i>agent</i>.
     * @param context Der Ausführungs&shy;kontext des Agenten.
     * @param id Der Bezeichner des Agenten.
     */
    protected
    AbstractAgent(IContext context,
                  String id) {
        super(context,
              id);

        this.warnings = Collections.synchronizedList(new ArrayList<>());
    }

    protected final
    void addWarning(Throwable warning) {
        Assertions.assertNotNull("warning",
                                 warning);

        this.warnings.add(warning);
    }

    protected final
    void addWarnings(Collection<Throwable> warnings) {
        // A null or empty collection is rejected here, whereas addWarning only rejects null.
        Assertions.assertHasContent("warnings",
                                    warnings);

        this.warnings.addAll(warnings);
    }

    @Override
    public final
    boolean hasWarnings() {
        return CollectionUtilities.hasContent(this.warnings);
    }

    /* (non-Javadoc)
     * @see org.lannorio.thread.operations.agent.IAgent#startAgent()
     */
    @Override
    public final
    void startAgent() {
        start();
    }

    /* (non-Javadoc)
     * @see org.lannorio.thread.operations.agent.IAgent#stopAgent()
     */
    @Override
    public final
    void stopAgent() {
        // Stopping only sets the thread's interrupt flag; when the agent actually ends depends on
        // how its running code reacts to it.
        interrupt();
    }

    @Override
    public final
    List<Throwable> getWarnings() {
        // Callers get an unmodifiable list and cannot change the stored warnings through it.
        return CollectionUtilities.toUnmodifiableList(this.warnings);
    }

}
