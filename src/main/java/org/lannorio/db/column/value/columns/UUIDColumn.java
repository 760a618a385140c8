package org.lannorio.db.column.value.columns;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.UUID;

import org.lannorio.db.column.value.AbstractValueColumn;
import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * This is an implementation class to represent database columns that store UUID
 * values.
 *
 * @param <R>
 *         the type of record that this column is part of.
 */
public class UUIDColumn<R extends IEntity> extends AbstractValueColumn<R, UUID> {
    /**
     * Maps UUID attributes through getObject and setObject, so the driver must read and write UUID
     * objects for this column.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor to create a new UUIDColumn
     *
     * @param valueDefinition
     *         The base value definition
     */
    public UUIDColumn(IValueDefinition<R, UUID> valueDefinition)
            throws IllegalArgumentException {
        super(valueDefinition);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.lannorio.db.column.value.AbstractValueColumn#getValue(java.sql.ResultSet)
     */
    @Override
    public final UUID getValue(ResultSet resultSet) throws SQLException {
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
    public final UUID getValueExpress(ResultSet resultSet)
            throws SQLException {
        // The cast fails with ClassCastException if the driver returns anything other than a UUID
        // for this column, such as a String.
        UUID result = (UUID) resultSet.getObject(getColumnName());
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
            // Null is bound with the generic NULL type code rather than a specific column type.
            namedQuery.setNull(parameterIndex, Types.NULL);
        } else {
            // The UUID is passed on unconverted, and how it is stored is up to the driver.
            namedQuery.setObject(parameterIndex, value);
        }
    }
}
