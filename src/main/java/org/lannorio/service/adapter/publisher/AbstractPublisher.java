package org.lannorio.service.adapter.publisher;

import org.lannorio.app.context.IContext;
import org.lannorio.component.functionalcomponent.AbstractFunctionalComponent;
import org.lannorio.service.core.adapter.publisher.IPublisher;
import org.lannorio.service.core.adapter.publisher.Publisher;
import org.lannorio.system.type.TypeUtilities;

/**
 * The feature id and the default key both come from the concrete class, so each subclass carries
 * its own.
 */
public abstract class AbstractPublisher<C, E, T, P> extends AbstractFunctionalComponent<C, P> implements IPublisher<C, E, P> {

    /**
     * The serial version UID of this class. <br/>
     * Update serialVersionUID when: <br/>
     * - class attributes added, deleted, renamed, type changed <br/>
     * - inheritance changed <br/>
     * - adding, deleting or changing writeObject() or readObject() in this class or its inheritance tree
     */
    private static final long serialVersionUID = 1L;

    protected AbstractPublisher(final Class<C> configurationType, final IContext context, final Class<P> parametersType, final boolean suspendInit)
            throws IllegalArgumentException {
        super(configurationType, "PU", context, parametersType, suspendInit);
    }

    @Override
    protected final String createDefaultKey() {
        // The key is derived from the runtime class, not from this base class.
        return IPublisher.createKey(getClass());
    }

    @Override
    protected final String createFeatureId() {
        // This is final, so subclasses set their feature id only through the @Publisher
        // annotation.
        final Publisher information = TypeUtilities.getAnnotation(Publisher.class, this);

        return information.featureId();
    }
}
