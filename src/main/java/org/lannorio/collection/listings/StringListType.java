package org.lannorio.collection.listings;

/**
 * Value for a string list of arguments' type.
 *
 */
public enum StringListType {
    /**
     * Each type carries a fixed int code that toInt returns.
     */
    CharacterList(176),
    IntegerList(167),
    StringList(124);

    private StringListType(int value) {
        this.value = value;
    }

    private final int value;

    public int toInt() {
        return value;
    }
}
