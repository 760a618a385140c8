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
 * Boolean values.
 *
 * @param <R>
 *         the type of record that this column is part of.
 */
public class BooleanColumn<R extends IEntity> extends
        AbstractValueColumn<R, Boolean> {
    /**
     * Maps a nullable Boolean attribute to a BOOLEAN column, with SQL NULL and Java null standing
     * for each other in both directions.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor to create a new BooleanColumn
     *
     * @param valueDefinition
     *         The base value definition
     */
    public BooleanColumn(IValueDefinition<R, Boolean> valueDefinition)
            throws IllegalArgumentException {
        super(valueDefinition);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.lannorio.db.column.value.AbstractValueColumn#getValue(java.sql.ResultSet)
     */
    @Override
    public final Boolean getValue(ResultSet resultSet) throws SQLException {
        // A null result set, or a cursor before the first or after the last row, is rejected with
        // IllegalArgumentException before any column is read.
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
    public final Boolean getValueExpress(ResultSet resultSet)
            throws SQLException {
        Boolean result = resultSet.getBoolean(getColumnName());
        // getBoolean returns false for SQL NULL, so wasNull must be asked right after that read,
        // before another column is read, to keep NULL apart from a stored false.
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
            namedQuery.setNull(parameterIndex, Types.BOOLEAN);
        } else {
            // A value that is not a Boolean fails this cast with ClassCastException.
            namedQuery.setBoolean(parameterIndex, (Boolean) value);
        }
    }
}
