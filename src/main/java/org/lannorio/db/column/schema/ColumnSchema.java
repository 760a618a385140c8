/*
 * Holds one column description as plain fields, with names matching the rows of a JDBC
 * column-metadata result. Values come either from the current row of a ResultSet or from explicit
 * arguments, and getters then return them unchanged. The two nullability fields, a "YES"/"NO"
 * string and an int flag, are both set by each constructor, and isNullable() checks them together.
 * The class carries @Deprecated.
 */
package org.lannorio.db.column.schema;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

@Deprecated
public class ColumnSchema
{
	
	/**
	 * Any field that the chosen constructor does not set keeps its Java default: 0 for numbers and
	 * null for strings and objects.
	 */
	private int    characterOctetLength;
	private Object columnDefault;
	private String columnName;
	private int    columnSize;
	private int    dataType;
	private int    decimalDigits;
	private String isAutoIncrement;
	private String isNullable;
	private int    nullable;
	private int    numericPrecisionRadix;
	private int    ordinalPosition;
	private String remarks;
	private String scopeCatalog;
	private String scopeSchema;
	private String scopeTable;
	private short  sourceDataType;
	private String tableCatalog;
	private String tableName;
	private String tableSchema;
	private String typeName;

	/**
	 * Reads only the row the cursor is on now, so the caller must already have moved it onto a
	 * row. A null record or any SQLException becomes an IllegalArgumentException, and the original
	 * cause is kept.
	 */
	public ColumnSchema(ResultSet record) 
	{
		if(record == null) throw new IllegalArgumentException("record", new NullPointerException());
		try
		{
			ResultSetMetaData tempResultSetMetaData = record.getMetaData();
			int               n                     = tempResultSetMetaData.getColumnCount();
			// JDBC counts columns from 1, so the loop runs from 1 to n inclusive. Each label is
			// compared ignoring case, and only labels that are present are read. For example, a
			// row with just COLUMN_NAME and TYPE_NAME leaves columnSize at 0 and remarks at null.
			for(int i=1;i<=n;i++)
			{
				// For the int fields here and below, ResultSet.getInt returns 0 when the SQL value
				// is NULL, so a NULL cannot be told apart from a real 0.
				if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("CHAR_OCTET_LENGTH") == 0) characterOctetLength = record.getInt("CHAR_OCTET_LENGTH");
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("COLUMN_DEF") == 0) 
					columnDefault = record.getObject("COLUMN_DEF");
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("COLUMN_NAME") == 0) 
					columnName = record.getString("COLUMN_NAME");
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("COLUMN_SIZE") == 0) 
					columnSize = record.getInt("COLUMN_SIZE");
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("DATA_TYPE") == 0) 
					dataType = record.getInt("DATA_TYPE");
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("DECIMAL_DIGITS") == 0) 
					decimalDigits = record.getInt("DECIMAL_DIGITS");
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("IS_AUTOINCREMENT") == 0) 
					isAutoIncrement = record.getString("IS_AUTOINCREMENT");
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("IS_NULLABLE") == 0) 
					isNullable = record.getString("IS_NULLABLE");
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("NULLABLE") == 0) 
					nullable = record.getInt("NULLABLE");
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("NUM_PREC_RADIX") == 0) 
					numericPrecisionRadix = record.getInt("NUM_PREC_RADIX");
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("ORDINAL_POSITION") == 0) 
					ordinalPosition = record.getInt("ORDINAL_POSITION");
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("REMARKS") == 0) 
					remarks = record.getString("REMARKS");
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("SCOPE_CATLOG") == 0
						|| tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("SCOPE_CATALOG") == 0) 
					scopeCatalog = record.getString(i);
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("SCOPE_SCHEMA") == 0) 
					scopeSchema = record.getString("SCOPE_SCHEMA");
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("SCOPE_TABLE") == 0) 
					scopeTable = record.getString("SCOPE_TABLE");
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("SOURCE_DATA_TYPE") == 0) 
					sourceDataType = record.getShort("SOURCE_DATA_TYPE");
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("TABLE_CAT") == 0) 
					tableCatalog = record.getString("TABLE_CAT");
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("TABLE_NAME") == 0) 
					tableName = record.getString("TABLE_NAME");
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("TABLE_SCHEM") == 0) 
					tableSchema = record.getString("TABLE_SCHEM");
				else if(tempResultSetMetaData.getColumnName(i).compareToIgnoreCase("TYPE_NAME") == 0) 
					typeName = record.getString("TYPE_NAME");
			}

		}
		catch (SQLException exception) 
		{
			// Makes the checked SQL failure unchecked, so callers do not declare SQLException.
			throw new IllegalArgumentException("record", exception);
		}
	}

	/**
	 * Builds the description from explicit values. The two booleans are turned into the same
	 * "YES"/"NO" string form that the ResultSet path stores.
	 */
	public ColumnSchema(int characterOctetLength, Object columnDefault, String columnName, int columnSize,
						int dataType, int decimalDigits, boolean isAutoIncrement, boolean isNullable,
						int numericPrecisionRadix, int ordinalPosition, String remarks, String scopeCatalog,
						String scopeSchema, String scopeTable, short sourceDataType, String tableCatalog,
						String tableName, String tableSchema, String typeName)
	{
		this.characterOctetLength = characterOctetLength;
		this.columnDefault	 	  = columnDefault;
		this.columnName	 		  = columnName;
		this.columnSize	 		  = columnSize;
		this.dataType			  = dataType;
		this.decimalDigits 		  = decimalDigits;
		if(isAutoIncrement) this.isAutoIncrement = "YES";
		else this.isAutoIncrement = "NO";
		// Sets the string and the int flag together, so that isNullable() later finds them in
		// agreement: true gives "YES" and 1, false gives "NO" and 0.
		if(isNullable) 
		{
			this.isNullable = "YES";
			this.nullable	= 1;
		}
		else 
		{
			this.isNullable = "NO";
			this.nullable	= 0;
		}
		this.numericPrecisionRadix = numericPrecisionRadix;
		this.ordinalPosition = ordinalPosition;
		this.remarks		 = remarks;
		this.scopeCatalog    = scopeCatalog;
		this.scopeSchema 	 = scopeSchema;
		this.scopeTable 	 = scopeTable;
		this.sourceDataType  = sourceDataType;
		this.tableCatalog	 = tableCatalog;
		this.tableName		 = tableName;
		this.tableSchema = tableSchema;
		this.typeName 	 = typeName;
	}
	
	public int getCharacterOctetLength()
    {
    	return characterOctetLength;
    }
	
	public Object getColumnDefault()
    {
    	return columnDefault;
    }
	
	public String getColumnName()
    {
    	return columnName;
    }

	public int getColumnSize()
    {
    	return columnSize;
    }
    
    public int getDataType()
    {
    	return dataType;
    }

	public int getDecimalDigits()
    {
    	return decimalDigits;
    }
    
    /**
     * Returns the raw string as stored. It is null if the row had no IS_AUTOINCREMENT column.
     */
    public String getIsAutoIncrement()
    {
    	return isAutoIncrement;
    }	
	
    /**
     * Returns the raw string form. Use isNullable() for a combined boolean answer.
     */
    public String getIsNullable()
    {
    	return isNullable;
    }
    
    /**
     * Returns the raw int flag. The switch in isNullable() treats only 1 as nullable.
     */
    public int getNullable()
    {
    	return nullable;
    }
    
    public int getNumericPrecisionRadix()
    {
    	return numericPrecisionRadix;
    }
    
    public int getOrdinalPosition()
    {
    	return ordinalPosition;
    }
    
    public String getRemarks()
    {
    	return remarks;
    }
    
	public String getScopeCatalog()
	{
		return scopeCatalog;
	}
    
    public String getScopeSchema()
    {
    	return scopeSchema;
    }
	
    public String getScopeTable()
    {
    	return scopeTable;
    }
	
	public short getSourceDataType()
    {
    	return sourceDataType;
    }
	
	public String getTableCatalog()
    {
    	return tableCatalog;
    }
	
	public String getTableName()
    {
    	return tableName;
    }
    
	public String getTableSchema()
    {
    	return tableSchema;
    }
	
	public String getTypeName()
    {
    	return typeName;
    }
	
    /**
     * Returns true only when the int flag is 1 and the string equals "YES", ignoring case. For
     * example, nullable=1 with isNullable="yes" gives true, nullable=1 with "NO" gives false, and
     * nullable=2 gives false whatever the string says.
     */
    public boolean isNullable()
    {
    	boolean                   tempIsNullable;
    	switch(nullable) 
    	{
			case 1 :
				tempIsNullable = true;
				break;
			case 0 : 
			// Every value other than 1, 0 included, falls through to false.
			default : 
				tempIsNullable = false;	
				break;
    	}
    	// The string check runs only after the flag passed, so both fields must agree before the
    	// result is true.
    	if(tempIsNullable) tempIsNullable = "YES".equalsIgnoreCase(isNullable);
    	return tempIsNullable;   	
    }
}
