package org.lannorio.db.column.value.columns;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.lannorio.db.column.value.AbstractValueColumn;
import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * This is an implementation class to represent database columns that store float
 * values.
 *
 * @param <R>
 *         the type of record that this column is part of.
 */
public class FloatColumn<R extends IEntity> extends
        AbstractValueColumn<R, Float> {
    /**
     * Maps a nullable Float attribute to a column bound with the FLOAT type code.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor to create a new FloatColumn
     *
     * @param valueDefinition
     *         The base value definition
     */
    public FloatColumn(IValueDefinition<R, Float> valueDefinition)
            throws IllegalArgumentException {
        super(valueDefinition);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.lannorio.db.column.value.AbstractValueColumn#getValue(java.sql.ResultSet)
     */
    @Override
    public final Float getValue(ResultSet resultSet) throws SQLException {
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
    public final Float getValueExpress(ResultSet resultSet)
            throws SQLException {
        Float result = resultSet.getFloat(getColumnName());
        // getFloat returns 0.0f for SQL NULL. wasNull must follow that read directly so that a
        // stored zero and NULL stay distinct.
        if (resultSet.wasNull()) {
            result = null;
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
            // Null is bound as a typed FLOAT NULL.
            namedQuery.setNull(parameterIndex, Types.FLOAT);
        } else {
            // A value that is not a Float fails this cast with ClassCastException.
            namedQuery.setFloat(parameterIndex, (Float) value);
        }
    }
}
