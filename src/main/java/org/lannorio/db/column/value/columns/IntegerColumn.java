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
 * Integer values.
 *
 * @param <R>
 *         the type of record that this column is part of.
 */
public class IntegerColumn<R extends IEntity> extends
        AbstractValueColumn<R, Integer> {
    /**
     * Maps a nullable Integer attribute to an INTEGER column.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor to create a new IntegerColumn
     *
     * @param valueDefinition
     *         The base value definition
     */
    public IntegerColumn(IValueDefinition<R, Integer> valueDefinition)
            throws IllegalArgumentException {
        super(valueDefinition);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.lannorio.db.column.value.AbstractValueColumn#getValue(java.sql.ResultSet)
     */
    @Override
    public final Integer getValue(ResultSet resultSet) throws SQLException {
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
    public final Integer getValueExpress(ResultSet resultSet)
            throws SQLException {
        Integer result = resultSet.getInt(getColumnName());
        // getInt returns 0 for SQL NULL. wasNull reports only on the last read, so it must follow
        // directly to tell NULL from a stored 0.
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
            // Null is bound as a typed INTEGER NULL.
            namedQuery.setNull(parameterIndex, Types.INTEGER);
        } else {
            // A value that is not an Integer fails this cast with ClassCastException.
            namedQuery.setInt(parameterIndex, (Integer) value);
        }
    }
}
