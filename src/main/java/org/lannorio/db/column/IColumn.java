/*
 * Column view of an attribute definition, adding a column name, a table name and a key flag, with
 * property-name constants and their defaults.
 */
package org.lannorio.db.column;

import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;

public interface IColumn<R extends IEntity, A> extends IAttributeDefinition<R, A> {
    String DEFAULT_COLUMN_NAME = null;
    boolean DEFAULT_ID = false;
    String DEFAULT_TABLE_NAME = null;
    String PROPERTY_COLUMN_NAME = "columnName";
    String PROPERTY_ID = "id";
    String PROPERTY_TABLE_NAME = "tableName";

    boolean isId();

    String getColumnName();

    String getTableName();

    void setColumnName(String value);

    void setId(boolean value);

    void setTableName(String value);
}
