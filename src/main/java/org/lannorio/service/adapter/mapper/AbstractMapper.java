/*
 * Base for mapping components: map and the source and destination object types are answered by a
 * delegate that the subclass builds once, in the constructor. The source and destination
 * namespaces are read lazily from the Mapper annotation on the concrete class and cached. dispose
 * releases the delegate before the superclass.
 */
package org.lannorio.service.adapter.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.component.functionalcomponent.AbstractFunctionalComponent;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.model.namespace.UnspecifiedNamespace;
import org.lannorio.service.core.adapter.mapper.IMapper;
import org.lannorio.service.core.adapter.mapper.Mapper;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.mapping.IObjectMapper;

public abstract class AbstractMapper<C, S, D, P> extends AbstractFunctionalComponent<C, P> implements IMapper<C, S, D, P> {

    /**
     * The serial version UID of this class. <br/>
     * Update serialVersionUID when: <br/>
     * - class attributes added, deleted, renamed, type changed <br/>
     * - inheritance changed <br/>
     * - adding, deleting or changing writeObject() or readObject() in this class or its inheritance tree
     */
    private static final long serialVersionUID = 1L;

    /**
     * Transient cache, so it is null again after deserialization and is resolved anew on the next
     * call to getDestinationNamespace.
     */
    private transient Namespace destinationNamespace;

    private transient Namespace sourceNamespace;

    /**
     * Not transient, unlike the namespace caches, so it is serialized with this mapper.
     */
    private IObjectMapper<S, D, P> mapperDelegate;

    protected AbstractMapper(final Class<C> configurationType, final IContext context, final Class<S> sourceObjectType, final Class<D> destinationObjectType,
            final Class<P> parametersType, final boolean suspendInit) throws IllegalArgumentException {
        super(configurationType, "MP", context, parametersType, suspendInit);

        // This runs inside the AbstractMapper constructor, so the overriding createMapperDelegate
        // executes before any field of the subclass has been assigned.
        this.mapperDelegate = createMapperDelegate(context, sourceObjectType, destinationObjectType, parametersType);
    }

    @Override
    protected final String createFeatureId() {
        final Mapper information = TypeUtilities.getAnnotation(Mapper.class, this);

        return information.featureId();
    }

    protected abstract IObjectMapper<S, D, P> createMapperDelegate(IContext context, Class<S> sourceObjectType, Class<D> destinationObjectType,
            Class<P> parametersType) throws IllegalArgumentException;

    @Override
    public void dispose() {
        // The delegate is disposed before the superclass, while the rest of this component is
        // still in place.
        this.mapperDelegate.dispose();
        super.dispose();
    }

    @Override
    public final D map(final S sourceObject, final long objectIndex, final P mappingParameters) throws IllegalArgumentException, IOException {
        return this.mapperDelegate.map(sourceObject, objectIndex, mappingParameters);
    }

    @Override
    public final Namespace getDestinationNamespace() {
        // When the annotation names UnspecifiedNamespace, the field stays null, so the annotation
        // lookup repeats on every call and null is returned.
        if (this.destinationNamespace == null) {
            final Mapper information = TypeUtilities.getAnnotation(Mapper.class, this);

            if (!UnspecifiedNamespace.class.equals(information.destinationNamespaceType())) {
                this.destinationNamespace = TypeUtilities.findDeclaredSingleton(information.destinationNamespaceType());
            }
        }

        return this.destinationNamespace;
    }

    @Override
    public final Class<D> getDestinationObjectType() {
        return this.mapperDelegate.getDestinationObjectType();
    }

    @Override
    public final Namespace getSourceNamespace() {
        // Follows the same lazy, null-on-unspecified rule as getDestinationNamespace, using
        // sourceNamespaceType instead.
        if (this.sourceNamespace == null) {
            final Mapper information = TypeUtilities.getAnnotation(Mapper.class, this);

            if (!UnspecifiedNamespace.class.equals(information.sourceNamespaceType())) {
                this.sourceNamespace = TypeUtilities.findDeclaredSingleton(information.sourceNamespaceType());
            }
        }

        return this.sourceNamespace;
    }

    @Override
    public final Class<S> getSourceObjectType() {
        return this.mapperDelegate.getSourceObjectType();
    }
}
