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
 * Character values.
 *
 * @param <R>
 *         the type of record that this column is part of.
 */
public class CharacterColumn<R extends IEntity> extends
        AbstractValueColumn<R, Character> {
    /**
     * Stores a Character as its 16-bit code in a SMALLINT column. Reading and writing use matching
     * casts, so every char value survives the round trip.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor to create a new CharacterColumn
     *
     * @param valueDefinition
     *         The base value definition
     */
    public CharacterColumn(IValueDefinition<R, Character> valueDefinition)
            throws IllegalArgumentException {
        super(valueDefinition);
    }

    /*
     * (non-Javadoc)
     *
     * @see org.lannorio.db.column.value.AbstractValueColumn#getValue(java.sql.ResultSet)
     */
    @Override
    public final Character getValue(ResultSet resultSet) throws SQLException {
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
    public final Character getValueExpress(ResultSet resultSet)
            throws SQLException {
        // The char cast restores codes above 32767, so a stored -1 reads back as 65535. SQL NULL
        // reads as 0 here, so wasNull must be checked next.
        Character result = (char) resultSet.getShort(getColumnName());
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
            namedQuery.setNull(parameterIndex, Types.SMALLINT);
        } else {
            // Narrowing to short keeps all 16 bits. 'A' is written as 65, and char 65535 is
            // written as -1.
            namedQuery.setShort(parameterIndex, (short) ((Character) value)
                    .charValue());
        }
    }
}
