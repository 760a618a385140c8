package org.lannorio.db.column.value.columns;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;

import org.lannorio.db.column.value.AbstractValueColumn;
import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * This is an implementation class to represent database columns that store Time
 * values.
 *
 * @param <R>
 *         the type of record that this column is part of.
 */
public class TimeColumn<R extends IEntity> extends AbstractValueColumn<R, Time> {
    /**
     * Maps java.sql.Time attributes to a TIME column. Unlike DateColumn, it accepts only
     * java.sql.Time instances on write.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor to create a new TimeColumn
     *
     * @param valueDefinition
     *         The base value definition
     */
    public TimeColumn(IValueDefinition<R, Time> valueDefinition)
            throws IllegalArgumentException {
        super(valueDefinition);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.lannorio.db.column.value.AbstractValueColumn#getValue(java.sql.ResultSet)
     */
    @Override
    public final Time getValue(ResultSet resultSet) throws SQLException {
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
    public final Time getValueExpress(ResultSet resultSet)
            throws SQLException {
        Time result = resultSet.getTime(getColumnName());
        // getTime already returns null for SQL NULL. wasNull is checked for consistency with the
        // other columns.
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
            namedQuery.setNull(parameterIndex, Types.TIME);
        } else {
            // A java.util.Date that is not a Time fails this cast with ClassCastException, because
            // there is no conversion as in DateColumn.
            namedQuery.setTime(parameterIndex, (Time) value);
        }
    }
}
