package org.lannorio.db.column.value.columns;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.lannorio.db.column.value.AbstractValueColumn;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.model.IEntity;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * This is an implementation class to represent database columns that store
 * values that extend <code>Serializable</code>., these values are stored as
 * <code>CLOB</code> columns.
 *
 * @param <R>
 *         the type of record that this column is part of.
 * @param <V>
 *         The type of data that is stored on this field
 */
public class SerializableColumn<R extends IEntity, V extends Serializable>
        extends AbstractValueColumn<R, V> {
    /**
     * Keeps any Serializable value as text produced by TypeUtilities for this column's type. NULL
     * is bound with the CLOB type code, while values are bound with setString.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor to create a new SerializableColumn
     *
     * @param valueDefinition
     *         The base value definition
     */
    public SerializableColumn(IValueDefinition<R, V> valueDefinition)
            throws IllegalArgumentException {
        super(valueDefinition);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.lannorio.db.column.value.AbstractValueColumn#getValue(java.sql.ResultSet)
     */
    @Override
    public final V getValue(ResultSet resultSet) throws SQLException {
        // Fails with IllegalArgumentException on a null result set or a cursor that is not on a
        // row.
        if (resultSet == null || resultSet.isAfterLast()
                || resultSet.isBeforeFirst()) {
            throw new IllegalArgumentException("resultSet");
        }

        return getValueExpress(resultSet);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * org.lannorio.db.column.AbstractColumn#getValueExpress(java.sql.ResultSet)
     */
    @Override
    public final V getValueExpress(ResultSet resultSet) throws SQLException {
        String value = resultSet.getString(getColumnName());
        V result;

        // SQL NULL yields null without decoding.
        if (resultSet.wasNull()) {
            result = null;
        } else {
            try {
                // Decoding uses getType(), so the text must have been written by encode for the
                // same type.
                result = TypeUtilities.decode((Class<V>) getType(), value);
            } catch (InvalidFormatException exception) {
                // Format failures are rethrown as IllegalArgumentException, carrying the
                // InvalidFormatException as the cause.
                throw new IllegalArgumentException("resultSet", exception);
            }
        }

        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * org.lannorio.db.column.AbstractColumn#setValueExpress(java.sql.PreparedStatement
     * , int, java.lang.Object)
     */
    @Override
    public final void setValueExpress(PreparedStatement namedQuery,
            int parameterIndex, Object value) throws SQLException {
        if (value == null) {
            namedQuery.setNull(parameterIndex, Types.CLOB);
        } else {
            // Reading relies on decode accepting exactly what encode writes here for the same
            // type. A value that is not Serializable fails the cast with ClassCastException.
            namedQuery.setString(parameterIndex,
                    TypeUtilities.encode((Class<Serializable>) getType(), (Serializable) value));
        }
    }

}
