/*
 * Extends the attribute decorator to relation definitions. The operations on references are passed
 * on to the wrapped IRelationDefinition: adding, replacing, counting and iterating them,
 * converting raw and foreign references, and reading the bounds and association metadata. Each
 * method casts the inherited attributeDefinition field back to IRelationDefinition before calling
 * it. Every method declared here is final. A relation decorator can therefore only change
 * behaviour through the hooks inherited from AbstractAttributeDecorator, such as the check
 * methods, validators, isEditable and setValue.
 */
package org.lannorio.model.attribute.relation.decorator;

import java.util.Iterator;

import org.lannorio.model.attribute.decorator.AbstractAttributeDecorator;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.ForeignReference;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.InvalidForeignReferenceValueException;
import org.lannorio.system.type.definition.attribute.relation.RelationType;

/**
 * This class forwards all calls to a decorated {@code IRelationDefinition} implementation.
 *
 * @param <T> the type to which the {@code IRelationDefinition} belongs
 * @param <C> the collection type the {@code IRelationDefinition} represents
 * @param <R> the reference type of the {@code IRelationDefinition}'s collection type
 */
public abstract class AbstractRelationDecorator<T, C, R> extends AbstractAttributeDecorator<T, C> implements IRelationDefinition<T, C, R> {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance of the {@code AbstractRelationDecorator} class.
     *
     * @param relationDefinition the {@code IRelationDefinition} to decorate
     * @throws IllegalArgumentException if {@code relationDefinition} is {@code null}.
     */
    protected AbstractRelationDecorator(IRelationDefinition<T, C, R> relationDefinition) throws IllegalArgumentException {
        // The constructor accepts only an IRelationDefinition and stores it in the inherited
        // field. The casts below rely on this: they succeed as long as that field still holds the
        // object passed here.
        super(relationDefinition);
    }

    /**
     * The returned collection value of type C comes straight from the wrapped definition; the
     * decorator neither inspects nor alters it.
     */
    @Override
    public final C add(T object, Object reference) {
        return ((IRelationDefinition<T, C, R>)attributeDefinition).add(object, reference);
    }

    @Override
    public final void addForeignReference(T object, ForeignReference<?> foreignReference) throws IllegalArgumentException,
                                                                                                 UnsupportedOperationException {
        ((IRelationDefinition<T, C, R>)attributeDefinition).addForeignReference(object, foreignReference);
    }

    /**
     * Counting on a collection value and counting on an owning object are separate forwarded
     * calls, so both answers come from the wrapped definition's own logic.
     */
    @Override
    public final int countReferences(C collection) {
        return ((IRelationDefinition<T, C, R>)attributeDefinition).countReferences(collection);
    }

    @Override
    public final R fromRawReference(Object rawReference) {
        return ((IRelationDefinition<T, C, R>)attributeDefinition).fromRawReference(rawReference);
    }

    @Override
    public final boolean hasReferences(T object) {
        return ((IRelationDefinition<T, C, R>)attributeDefinition).hasReferences(object);
    }

    @Override
    public final boolean isForeignReference() {
        return ((IRelationDefinition<T, C, R>)attributeDefinition).isForeignReference();
    }

    /**
     * The parent left isUnique overridable. Here it is final and needs no cast, because it belongs
     * to IAttributeDefinition, so uniqueness of a relation always matches the wrapped definition.
     */
    @Override
    public final boolean isUnique() {
        return attributeDefinition.isUnique();
    }

    @Override
    public final void replace(T object, R oldReference, R newReference) {
        ((IRelationDefinition<T, C, R>)attributeDefinition).replace(object, oldReference, newReference);
    }

    /**
     * The checked InvalidForeignReferenceValueException from the wrapped definition propagates to
     * the caller unchanged.
     */
    @Override
    public final Object toRawReference(R reference) throws InvalidForeignReferenceValueException {
        return ((IRelationDefinition<T, C, R>)attributeDefinition).toRawReference(reference);
    }

    @Override
    public final AssociationType getAssociationType() {
        return ((IRelationDefinition<T, C, R>)attributeDefinition).getAssociationType();
    }

    @Override
    public final Iterator<R> getIterator(T object) {
        return ((IRelationDefinition<T, C, R>)attributeDefinition).getIterator(object);
    }

    @Override
    public final int getLowerBound() {
        return ((IRelationDefinition<T, C, R>)attributeDefinition).getLowerBound();
    }

    @Override
    public final int getReferenceCount(T object) {
        return ((IRelationDefinition<T, C, R>)attributeDefinition).getReferenceCount(object);
    }

    @Override
    public final Class<?> getReferenceType() {
        return ((IRelationDefinition<T, C, R>)attributeDefinition).getReferenceType();
    }

    @Override
    public final Object getRawValue(T object) {
        return ((IRelationDefinition<T, C, R>)attributeDefinition).getRawValue(object);
    }

    @Override
    public final RelationType getRelationType() {
        return ((IRelationDefinition<T, C, R>)attributeDefinition).getRelationType();
    }

    @Override
    public final int getUpperBound() {
        return ((IRelationDefinition<T, C, R>)attributeDefinition).getUpperBound();
    }

    /**
     * A raw value goes straight to the wrapped definition, so an overridden setValue in a subclass
     * is not invoked on this path.
     */
    @Override
    public final void setRawValue(T object, Object rawValue) {
        ((IRelationDefinition<T, C, R>)attributeDefinition).setRawValue(object, rawValue);
    }

}
