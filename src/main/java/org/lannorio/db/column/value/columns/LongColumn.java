package org.lannorio.db.column.value.columns;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.lannorio.db.column.value.AbstractValueColumn;
import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * This is an implementation class to represent database columns that store Long
 * values.
 *
 * @param <R>
 *         the type of record that this column is part of.
 */
public class LongColumn<R extends IEntity> extends
        AbstractValueColumn<R, Long> {
    /**
     * Maps a nullable Long attribute to a BIGINT column.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor to create a new LongColumn
     *
     * @param valueDefinition
     *         The base value definition
     */
    public LongColumn(IValueDefinition<R, Long> valueDefinition)
            throws IllegalArgumentException {
        super(valueDefinition);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.lannorio.db.column.value.AbstractValueColumn#getValue(java.sql.ResultSet)
     */
    @Override
    public final Long getValue(ResultSet resultSet) throws SQLException {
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
    public final Long getValueExpress(ResultSet resultSet)
            throws SQLException {
        Long result = resultSet.getLong(getColumnName());
        // getLong returns 0 for SQL NULL. wasNull must be asked right after that read, before any
        // other column is read, to tell NULL from 0.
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
            // BIGINT matches the 64-bit range of long.
            namedQuery.setNull(parameterIndex, Types.BIGINT);
        } else {
            // A value that is not a Long fails this cast with ClassCastException.
            namedQuery.setLong(parameterIndex, (Long) value);
        }
    }
}
