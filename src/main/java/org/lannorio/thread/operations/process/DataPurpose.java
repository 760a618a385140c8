package org.lannorio.thread.operations.process;

public
enum DataPurpose {

    Read,

    ReadExclusive,

    WriteExclusive;

    /**
     * Gibt an, ob {@code this} einen exklusiven Zugriff bezeichnet.
     * @return {@code true} bei exklusivem Zugriff.
     */
    public final
    boolean isExclusive() {
        // Only Read is shared access.
        switch (this) {
            case Read:
                return false;
            case ReadExclusive:
            case WriteExclusive:
                return true;
            // Reached only if a constant is added without extending this switch.
            default:
                throw new UnsupportedOperationException("Unsupported data purpose '"
                                                        +name()
                                                        +"'!");
        }
    }
}
