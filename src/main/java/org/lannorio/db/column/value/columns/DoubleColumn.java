package org.lannorio.db.column.value.columns;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.lannorio.db.column.value.AbstractValueColumn;
import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * This is an implementation class to represent database columns that store
 * Double values.
 *
 * @param <R>
 *         the type of record that this column is part of.
 */
public class DoubleColumn<R extends IEntity> extends
        AbstractValueColumn<R, Double> {
    /**
     * Maps a nullable Double attribute to a DOUBLE column.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor to create a new DoubleColumn
     *
     * @param valueDefinition
     *         The base value definition
     */
    public DoubleColumn(IValueDefinition<R, Double> valueDefinition)
            throws IllegalArgumentException {
        super(valueDefinition);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.lannorio.db.column.value.AbstractValueColumn#getValue(java.sql.ResultSet)
     */
    @Override
    public final Double getValue(ResultSet resultSet) throws SQLException {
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
    public final Double getValueExpress(ResultSet resultSet)
            throws SQLException {
        Double result = resultSet.getDouble(getColumnName());
        // getDouble returns 0.0 for SQL NULL. wasNull must come straight after that read so that a
        // stored 0.0 and NULL stay distinct.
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
            // Null is bound as a typed DOUBLE NULL.
            namedQuery.setNull(parameterIndex, Types.DOUBLE);
        } else {
            // A value that is not a Double fails this cast with ClassCastException.
            namedQuery.setDouble(parameterIndex, (Double) value);
        }
    }
}
