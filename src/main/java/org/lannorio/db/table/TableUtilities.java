package org.lannorio.db.table;

import org.lannorio.db.column.ColumnUtilities;
import org.lannorio.db.database.NamingMode;
import org.lannorio.system.type.TypeUtilities;

/**
 * Provides a couple of methods that make table usage easier.
 *
 *
 */
public final class TableUtilities {

    /**
     * Prohibits instantiation.
     */
    private TableUtilities() {

    }

    /**
     * Creates a name for an association table that consists of the passed table names.
     *
     * @param  tableName1  One of the two table names that are used to create the cross table name.
     * @param  tableName2  One of the two table names that are used to create the cross table name.
     * @param  namingMode  Determines the used naming mode, that means if the names have to be manipulated before generating the cross table name or not.
     * @return             The name of the cross table that is formed by the passed table names.
     */
    public static String createAssociationTableName(final String tableName1, final String tableName2, final NamingMode namingMode) {
        // Orders the two names so the result does not depend on argument order: ("Order", "Item")
        // and ("Item", "Order") both give "Item_Order". Without Strict both are uppercased first,
        // so ("order", "Item") gives "ITEM_ORDER". A null name throws NullPointerException in
        // either mode.
        String tempTableName1;
        String tempTableName2;

        // Only Strict keeps the case as passed. compareTo then compares character codes, so
        // uppercase sorts before lowercase: ("b", "A") gives "A_b".
        if (namingMode == NamingMode.Strict) {
            tempTableName1 = tableName1;
            tempTableName2 = tableName2;
        }
        else {
            tempTableName1 = tableName1.toUpperCase();
            tempTableName2 = tableName2.toUpperCase();
        }

        // Ties go to the first argument. Equal names give "X_X". The <= 0 test must stay the exact
        // complement of the > 0 test in the "second" methods.
        if (tempTableName1.compareTo(tempTableName2) <= 0) {
            return tempTableName1 + "_" + tempTableName2;
        }
        else {
            return tempTableName2 + "_" + tempTableName1;
        }
    }

    /**
     * Gets the name of the column of the first table of an association table that consists of the passed columns.
     *
     * @param  columnName1  The first column of the column pair from which to create the cross table column name.
     * @param  columnName2  The second column of the column pair from which to create the cross table column name.
     * @param  namingMode   Determines the used naming mode, that means if the names have to be manipulated before generating the cross table name or not.
     * @return              The name of the column of the association table that refers to the first table of the two defined tables.
     */
    public static String getFirstAssociationTableColumnName(final String columnName1, final String columnName2, final NamingMode namingMode) {
        // Returns the lesser of the two normalized column names, matching the table order chosen
        // by getFirstAssociationTableName. Strict mode goes through ColumnUtilities.toColumnName.
        // The other mode only uppercases.
        String tempColumnName1;
        String tempColumnName2;

        if (namingMode == NamingMode.Strict) {
            tempColumnName1 = ColumnUtilities.toColumnName(columnName1);
            tempColumnName2 = ColumnUtilities.toColumnName(columnName2);
        }
        else {
            tempColumnName1 = columnName1.toUpperCase();
            tempColumnName2 = columnName2.toUpperCase();
        }

        // Must mirror the > 0 test in getSecondAssociationTableColumnName. Then first and second
        // always pick different names unless both are equal.
        if (tempColumnName1.compareTo(tempColumnName2) <= 0) {
            return tempColumnName1;
        }
        else {
            return tempColumnName2;
        }
    }

    /**
     * Returns the first table name of an association table that consists of the passed table names.
     *
     * @param  tableName1  One of the two table names that are used to create the cross table name.
     * @param  tableName2  One of the two table names that are used to create the cross table name.
     * @param  namingMode  Determines the used naming mode, that means if the names have to be manipulated before generating the cross table name or not.
     * @return             The first table name of an association table.
     */
    public static String getFirstAssociationTableName(final String tableName1, final String tableName2, final NamingMode namingMode) {
        // Uses the same normalization and ordering as createAssociationTableName. The result is
        // always the part before the "_", e.g. "Item" for ("Order", "Item").
        String tempTableName1;
        String tempTableName2;

        if (namingMode == NamingMode.Strict) {
            tempTableName1 = tableName1;
            tempTableName2 = tableName2;
        }
        else {
            tempTableName1 = tableName1.toUpperCase();
            tempTableName2 = tableName2.toUpperCase();
        }

        if (tempTableName1.compareTo(tempTableName2) <= 0) {
            return tempTableName1;
        }
        else {
            return tempTableName2;
        }
    }

    /**
     * Gets the name of the column of the second table of an association table that consists of the passed columns.
     *
     * @param  columnName1  The first column of the column pair from which to create the cross table column name.
     * @param  columnName2  The second column of the column pair from which to create the cross table column name.
     * @param  namingMode   Determines the used naming mode, that means if the names have to be manipulated before generating the cross table name or not.
     * @return              The name of the column of the association table that refers to the second table of the two defined tables.
     */
    public static String getSecondAssociationTableColumnName(final String columnName1, final String columnName2, final NamingMode namingMode) {
        // Returns the greater of the two normalized column names, the counterpart of
        // getFirstAssociationTableColumnName.
        String tempColumnName1;
        String tempColumnName2;

        if (namingMode == NamingMode.Strict) {
            tempColumnName1 = ColumnUtilities.toColumnName(columnName1);
            tempColumnName2 = ColumnUtilities.toColumnName(columnName2);
        }
        else {
            tempColumnName1 = columnName1.toUpperCase();
            tempColumnName2 = columnName2.toUpperCase();
        }

        if (tempColumnName1.compareTo(tempColumnName2) > 0) {
            return tempColumnName1;
        }
        else {
            return tempColumnName2;
        }
    }

    /**
     * Returns the second table name of an association table that consists of the passed table names.
     *
     * @param  tableName1  One of the two table names that are used to create the cross table name.
     * @param  tableName2  One of the two table names that are used to create the cross table name.
     * @param  namingMode  Determines the used naming mode, that means if the names have to be manipulated before generating the cross table name or not.
     * @return             The second table name of an association table.
     */
    public static String getSecondAssociationTableName(final String tableName1, final String tableName2, final NamingMode namingMode) {
        // Returns the part after the "_" of createAssociationTableName, e.g. "Order" for ("Order",
        // "Item").
        String tempTableName1;
        String tempTableName2;

        if (namingMode == NamingMode.Strict) {
            tempTableName1 = tableName1;
            tempTableName2 = tableName2;
        }
        else {
            tempTableName1 = tableName1.toUpperCase();
            tempTableName2 = tableName2.toUpperCase();
        }

        if (tempTableName1.compareTo(tempTableName2) > 0) {
            return tempTableName1;
        }
        else {
            return tempTableName2;
        }
    }

    /**
     * Converts the class name of the passed entity type to a table name.
     *
     * @param  <R>   Represents the type of the entities for which to derive a table name.
     * @param  type  Defines the type of the entities for which to derive a table name.
     * @return       The table name of the passed entities.
     */
    public static <R> String toTableName(final Class<R> type) {
        // Only concrete entity classes map to a table. The simple name drops the package, so
        // same-named classes in different packages yield the same table name.
        if (TypeUtilities.isAbstract(type) || type.isInterface()) {
            throw new IllegalArgumentException("type");
        }
        return type.getSimpleName();
    }

}
