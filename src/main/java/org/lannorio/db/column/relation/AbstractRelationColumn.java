/*
 * Base for relation columns: a decorator over a relation definition that forwards relation
 * operations to the decorated definition and column metadata to a ColumnDelegate built from the
 * same definition. The constructor is where a bad Column annotation surfaces as
 * IllegalArgumentException, so no instance exists with invalid names. Subclasses may override only
 * getForeignReference and getReference; every other method declared here is final.
 */
package org.lannorio.db.column.relation;

import java.util.Collection;

import org.lannorio.db.column.ColumnDelegate;
import org.lannorio.model.IEntity;
import org.lannorio.model.attribute.relation.decorator.AbstractRelationDecorator;
import org.lannorio.system.type.definition.attribute.relation.ForeignReference;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.value.key.IKey;

public abstract class AbstractRelationColumn<R extends IEntity, C, F extends IEntity>
        extends AbstractRelationDecorator<R, C, F>
        implements IRelationColumn<R, C, F> {
    private static final long serialVersionUID = 1L;
    /**
     * Created once in the constructor and never replaced, so the metadata setters change this
     * column's names in place.
     */
    private ColumnDelegate columnDelegate;

    protected AbstractRelationColumn(
            IRelationDefinition<R, C, F> relationDefinition) throws IllegalArgumentException {
        super(relationDefinition);

        this.columnDelegate = new ColumnDelegate(relationDefinition);
    }

    @Override
    public final boolean contains(R object, IKey key) {
        // The decorated definition is held under the broader attribute type, so each relation call
        // casts it back. The constructor receives an IRelationDefinition, which is what the cast
        // relies on.
        return ((IRelationDefinition<R, C, F>) this.attributeDefinition).contains(object, key);
    }

    @Override
    public final boolean isId() {
        return this.columnDelegate.isId();
    }

    @Override
    public final F remove(R object, IKey key) {
        return ((IRelationDefinition<R, C, F>) this.attributeDefinition).remove(object, key);
    }

    @Override
    public final String getColumnName() {
        return this.columnDelegate.getColumnName();
    }

    @Override
    public ForeignReference<?> getForeignReference(R object, IKey key)
            throws IllegalArgumentException, UnsupportedOperationException {
        return ((IRelationDefinition<R, C, F>) this.attributeDefinition).getForeignReference(object, key);
    }

    @Override
    public final Collection<F> getReferences(R object) {
        return ((IRelationDefinition<R, C, F>) this.attributeDefinition).getReferences(object);
    }

    @Override
    public F getReference(R object, IKey key) {
        return ((IRelationDefinition<R, C, F>) this.attributeDefinition).getReference(object, key);
    }

    @Override
    public final String getTableName() {
        return this.columnDelegate.getTableName();
    }

    @Override
    public final void setColumnName(String value) {
        this.columnDelegate.setColumnName(value);
    }

    @Override
    public final void setId(boolean value) {
        this.columnDelegate.setId(value);
    }

    @Override
    public final void setTableName(String value) {
        this.columnDelegate.setTableName(value);
    }
}
