package org.lannorio.db.column.value.columns;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

import org.lannorio.db.column.value.AbstractValueColumn;
import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * This is an implementation class to represent database columns that store
 * Timestamp values.
 *
 * @param <R>
 *         the type of record that this column is part of.
 */
public class TimestampColumn<R extends IEntity> extends
        AbstractValueColumn<R, Timestamp> {
    /**
     * Maps java.sql.Timestamp attributes to a TIMESTAMP column. On write, it accepts only
     * Timestamp instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor to create a new TimestampColumn
     *
     * @param valueDefinition
     *         The base value definition
     */
    public TimestampColumn(IValueDefinition<R, Timestamp> valueDefinition)
            throws IllegalArgumentException {
        super(valueDefinition);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.lannorio.db.column.value.AbstractValueColumn#getValue(java.sql.ResultSet)
     */
    @Override
    public final Timestamp getValue(ResultSet resultSet) throws SQLException {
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
    public final Timestamp getValueExpress(ResultSet resultSet)
            throws SQLException {
        Timestamp result = resultSet.getTimestamp(getColumnName());
        // getTimestamp already returns null for SQL NULL. wasNull is checked for consistency with
        // the other columns.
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
            namedQuery.setNull(parameterIndex, Types.TIMESTAMP);
        } else {
            // A plain java.util.Date fails this cast with ClassCastException, because nothing
            // converts it as DateColumn does.
            namedQuery.setTimestamp(parameterIndex, (Timestamp) value);
        }
    }
}
