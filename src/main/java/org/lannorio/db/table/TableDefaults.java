package org.lannorio.db.table;

/**
 * Provides access to currently supported table defaults.
 *
 *
 */
public final class TableDefaults {

    /**
     * Defines the regular expression for table names.
     */
    public static final String _REGEX_TABLE_NAME = "[a-zA-Z0-9]+(?:_[a-zA-Z0-9]+)*";

    /**
     * Prohibits instantiation.
     */
    private TableDefaults() {

    }

}
