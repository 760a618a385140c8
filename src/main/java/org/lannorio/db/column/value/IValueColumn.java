/*
 * Joins the column contract with the value definition contract and adds JDBC access: values of
 * type V are read from a ResultSet and a value is bound into a PreparedStatement parameter.
 */
package org.lannorio.db.column.value;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.lannorio.db.column.IColumn;
import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

public interface IValueColumn<R extends IEntity,V extends Serializable> 
						      extends IColumn<R,V>, IValueDefinition<R,V>
{
	public V getValue(ResultSet set) throws SQLException;
	
	public V getValueExpress(ResultSet set) throws SQLException;
	
	/**
	 * index is the PreparedStatement parameter position, which JDBC counts from 1. The value is
	 * typed Object, so implementations must accept or convert whatever the caller passes.
	 */
	public void setValueExpress(PreparedStatement statement, int index, Object value) throws SQLException ;
}
