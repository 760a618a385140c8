/*
 * Makes a value attribute decorator usable as a database column. Column name, table name and the
 * id flag live in a ColumnDelegate that is built from the same value definition, and the final
 * accessors forward to it, so subclasses cannot override them. Subclasses only supply the JDBC
 * reading and writing of V.
 */
package org.lannorio.db.column.value;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.lannorio.db.column.ColumnDelegate;
import org.lannorio.model.IEntity;
import org.lannorio.model.attribute.value.decorator.AbstractValueDecorator;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

public abstract class AbstractValueColumn<R extends IEntity,V extends Serializable> extends AbstractValueDecorator<R, V> implements IValueColumn<R, V> 
{

	private static final long serialVersionUID = 1L;

	/**
	 * Created once in the constructor and never replaced, so every name, table and id call works
	 * on the same delegate.
	 */
	private ColumnDelegate columnDelegate;
	
	protected AbstractValueColumn (IValueDefinition<R,V> valueDefinition) throws IllegalArgumentException 
	{
		super(valueDefinition);
		
		// Built after super(...) so that the superclass has checked the definition first. Its
		// exception then comes before any delegate exists.
		columnDelegate = new ColumnDelegate(valueDefinition);
	}
	
	@Override
	public abstract V getValue(ResultSet set) throws SQLException;

	@Override
	public abstract V getValueExpress(ResultSet set) throws SQLException;
	
	@Override
	public final boolean isId()
	{
		return columnDelegate.isId();
	}

	@Override
	public abstract void setValueExpress(PreparedStatement statement, int index, Object value) throws SQLException ;
	
	@Override
	public final String getColumnName()
	{
		return columnDelegate.getColumnName();
	}
	
	@Override
	public final String getTableName()
	{
		return columnDelegate.getTableName();
	}

	@Override
	public final void setColumnName(String value) 
	{
		columnDelegate.setColumnName(value);
	}

	@Override
	public final void setId(boolean value) 
	{
		columnDelegate.setId(value);
	}

	@Override
	public final void setTableName(String value) 
	{
		columnDelegate.setTableName(value);
	}
}
