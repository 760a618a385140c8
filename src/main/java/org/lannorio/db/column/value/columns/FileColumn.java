package org.lannorio.db.column.value.columns;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.lannorio.db.column.value.AbstractValueColumn;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * This is an implementation class to represent database columns that store File
 * values.
 *
 * @param <R>
 *         the type of record that this column is part of.
 */
public class FileColumn<R extends IEntity> extends
        AbstractValueColumn<R, File> {
    /**
     * Stores a File as text in a VARCHAR column, using the inherited encode on write and decode on
     * read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor to create a new FileColumn
     *
     * @param valueDefinition
     *         The base value definition
     */
    public FileColumn(IValueDefinition<R, File> valueDefinition)
            throws IllegalArgumentException {
        super(valueDefinition);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.lannorio.db.column.value.AbstractValueColumn#getValue(java.sql.ResultSet)
     */
    @Override
    public final File getValue(ResultSet resultSet) throws SQLException {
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
    public final File getValueExpress(ResultSet resultSet)
            throws SQLException {
        String value = resultSet.getString(getColumnName());
        File result;

        // SQL NULL maps to null without calling decode.
        if (resultSet.wasNull()) {
            result = null;
        } else {
            try {
                result = decode(value);
            } catch (InvalidFormatException exception) {
                // A stored string that decode rejects is rethrown as IllegalArgumentException,
                // wrapping the InvalidFormatException.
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
            // encode is reached only for non-null values. A value that is not a File fails the
            // cast with ClassCastException.
            namedQuery.setString(parameterIndex, encode((File) value));
        }
    }
}
