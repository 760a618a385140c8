package org.lannorio.db.column.value.columns;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.lannorio.db.column.value.AbstractValueColumn;
import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * This is an implementation class to represent database columns that store byte
 * values.
 *
 * @param <R>
 *         the type of record that this column is part of.
 */
public class ByteColumn<R extends IEntity> extends AbstractValueColumn<R, Byte> {
    /**
     * Maps a nullable Byte attribute to a TINYINT column.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor to create a new ByteColumn
     *
     * @param valueDefinition
     *         The base value definition
     */
    public ByteColumn(IValueDefinition<R, Byte> valueDefinition)
            throws IllegalArgumentException {
        super(valueDefinition);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.lannorio.db.column.value.AbstractValueColumn#getValue(java.sql.ResultSet)
     */
    @Override
    public final Byte getValue(ResultSet resultSet) throws SQLException {
        // Rejects a null result set, or a cursor that is not on a row, with
        // IllegalArgumentException. Only then is the column read.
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
    public final Byte getValueExpress(ResultSet resultSet)
            throws SQLException {
        Byte result = resultSet.getByte(getColumnName());
        // getByte yields 0 for SQL NULL. wasNull only reports on the last read, so it must follow
        // directly to keep NULL apart from a stored 0.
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
            // The TINYINT type code lets the driver bind a typed NULL.
            namedQuery.setNull(parameterIndex, Types.TINYINT);
        } else {
            // A value that is not a Byte fails this cast with ClassCastException.
            namedQuery.setByte(parameterIndex, (Byte) value);
        }
    }

}
