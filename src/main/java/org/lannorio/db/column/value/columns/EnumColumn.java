package org.lannorio.db.column.value.columns;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.lannorio.db.column.value.AbstractValueColumn;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * This is an implementation class to represent database columns that store Enum
 * values.
 *
 * @param <R>
 *         the type of record that this column is part of.
 * @param <V>
 *         the type of enumerator data stored on this column
 */
public class EnumColumn<R extends IEntity, V extends Enum<V>> extends
        AbstractValueColumn<R, V> {
    /**
     * Stores an enum constant by its name() in a VARCHAR column. Reordering the constants leaves
     * what is written unchanged, but renaming one changes it.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor to create a new EnumColumn
     *
     * @param valueDefinition
     *         The base value definition
     */
    public EnumColumn(IValueDefinition<R, V> valueDefinition)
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

        // Checking for SQL NULL first keeps null away from decode.
        if (resultSet.wasNull()) {
            result = null;
        } else {
            try {
                result = decode(value);
            } catch (InvalidFormatException exception) {
                // A stored string that decode cannot turn into a constant surfaces as
                // IllegalArgumentException, with the InvalidFormatException as its cause.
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
            namedQuery.setNull(parameterIndex, Types.VARCHAR);
        } else {
            // Uses name() rather than toString(), because a constant may override toString().
            namedQuery
                    .setString(parameterIndex, ((Enum<?>) value).name());
        }
    }
}
