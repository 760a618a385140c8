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
 * Short values.
 *
 * @param <R>
 *         the type of record that this column is part of.
 */
public class ShortColumn<R extends IEntity> extends
        AbstractValueColumn<R, Short> {
    /**
     * Maps a nullable Short attribute to a SMALLINT column.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor to create a new ShortColumn
     *
     * @param valueDefinition
     *         The base value definition
     */
    public ShortColumn(IValueDefinition<R, Short> valueDefinition)
            throws IllegalArgumentException {
        super(valueDefinition);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.lannorio.db.column.value.AbstractValueColumn#getValue(java.sql.ResultSet)
     */
    @Override
    public final Short getValue(ResultSet resultSet) throws SQLException {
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
    public final Short getValueExpress(ResultSet resultSet)
            throws SQLException {
        Short result = resultSet.getShort(getColumnName());
        // getShort returns 0 for SQL NULL. wasNull must follow that read directly so that a stored
        // 0 and NULL stay distinct.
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
            // Null is bound as a typed SMALLINT NULL.
            namedQuery.setNull(parameterIndex, Types.SMALLINT);
        } else {
            // A value that is not a Short fails this cast with ClassCastException.
            namedQuery.setShort(parameterIndex, (Short) value);
        }
    }
}
