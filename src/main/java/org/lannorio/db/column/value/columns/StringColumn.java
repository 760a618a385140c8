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
 * String values.
 *
 * @param <R>
 *         the type of record that this column is part of.
 */
public class StringColumn<R extends IEntity> extends
        AbstractValueColumn<R, String> {
    /**
     * Maps a String attribute to a VARCHAR column. This code keeps an empty string and NULL apart.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor to create a new StringColumn
     *
     * @param valueDefinition
     *         The base value definition
     */
    public StringColumn(IValueDefinition<R, String> valueDefinition)
            throws IllegalArgumentException {
        super(valueDefinition);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.lannorio.db.column.value.AbstractValueColumn#getValue(java.sql.ResultSet)
     */
    @Override
    public final String getValue(ResultSet resultSet) throws SQLException {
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
    public final String getValueExpress(ResultSet resultSet)
            throws SQLException {
        String result = resultSet.getString(getColumnName());
        // getString already returns null for SQL NULL. The wasNull check follows the pattern of
        // the other columns and changes nothing here.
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
            // Null is bound as a typed VARCHAR NULL.
            namedQuery.setNull(parameterIndex, Types.VARCHAR);
        } else {
            // A value that is not a String fails this cast with ClassCastException.
            namedQuery.setString(parameterIndex, (String) value);
        }
    }
}
