package org.lannorio.db.column.value.columns;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;

import org.lannorio.db.column.value.AbstractValueColumn;
import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * This is an implementation class to represent database columns that store date
 * values.
 *
 * @param <R>
 *         the type of record that this column is part of.
 */
public class DateColumn<R extends IEntity> extends AbstractValueColumn<R, Date> {
    /**
     * Maps java.util.Date attributes to a DATE column. Values read back are java.sql.Date, which
     * is a subclass of java.util.Date.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor to create a new DateColumn
     *
     * @param valueDefinition
     *         The base value definition
     */
    public DateColumn(IValueDefinition<R, Date> valueDefinition)
            throws IllegalArgumentException {
        super(valueDefinition);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.lannorio.db.column.value.AbstractValueColumn#getValue(java.sql.ResultSet)
     */
    @Override
    public final Date getValue(ResultSet resultSet) throws SQLException {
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
    public final Date getValueExpress(ResultSet resultSet)
            throws SQLException {
        // getDate already returns null for SQL NULL. The wasNull check keeps the same pattern as
        // the other columns.
        Date result = resultSet.getDate(getColumnName());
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
            namedQuery.setNull(parameterIndex, Types.DATE);
        } else if (value instanceof java.sql.Date) {
            // A java.sql.Date is bound as it is.
            namedQuery.setDate(parameterIndex, (java.sql.Date) value);
        } else {
            // Any other java.util.Date, including subclasses such as Timestamp, is converted
            // through its millisecond count into a new java.sql.Date.
            namedQuery.setDate(parameterIndex, new java.sql.Date(((Date) value)
                    .getTime()));
        }
    }
}
