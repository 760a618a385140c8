/*
 * Packs four access rights, read, update, insert and delete, into one int of flags handled through
 * StatusUtilities and addressed by the INDEX_ constants. The named getters and setters, the bulk
 * checks conjunct and disjunct, and getFlagStores/setFlagStores all read or write that single int,
 * so it is the whole state. Equality, ordering and hashing all use the raw int, which keeps them
 * consistent with each other.
 */
package org.lannorio.auth.privileges;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.status.IStatus;
import org.lannorio.value.status.StatusUtilities;

public final class AccessRights implements IStatus<AccessRights> {

    private static final long serialVersionUID = 1L;

    /**
     * Flag positions passed as the index to StatusUtilities; changing a value changes how ints
     * stored through getFlagStores are read back.
     */
    public static final int INDEX_DELETE = 3;

    public static final int INDEX_INSERT = 2;

    public static final int INDEX_READ = 0;

    public static final int INDEX_UPDATE = 1;

    private int flagStore;

    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    public AccessRights() {
        super();
        flagStore = 0;
    }

    /**
     * Starts from an empty store and sets each flag from its argument; for example (true, false,
     * false, true) makes getRead() and getDelete() true and the other two false.
     */
    public AccessRights(final boolean read, final boolean update, final boolean insert, final boolean delete) {
        super();
        flagStore = 0;
        flagStore = StatusUtilities.setFlag(flagStore, INDEX_DELETE, delete);
        flagStore = StatusUtilities.setFlag(flagStore, INDEX_INSERT, insert);
        flagStore = StatusUtilities.setFlag(flagStore, INDEX_READ, read);
        flagStore = StatusUtilities.setFlag(flagStore, INDEX_UPDATE, update);
    }

    @Override
    @SuppressWarningsReason(reasons = {Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity})
    public AccessRights clone() {
        final AccessRights result = new AccessRights();
        result.flagStore = this.flagStore;
        return result;
    }

    @Override
    public int compareTo(final AccessRights value) {
        int result;
        // A null argument ranks below any instance, so compareTo(null) is 1; otherwise ordering
        // follows the raw stored int, not any ranking of the rights themselves.
        if (value == null) {
            result = 1;
        } else {
            result = Integer.compare(flagStore, value.flagStore);
        }
        return result;
    }

    /**
     * True only when every listed flag is set, stopping at the first unset one: with read and
     * update granted, conjunct(INDEX_READ, INDEX_UPDATE) is true and conjunct(INDEX_READ,
     * INDEX_DELETE) is false.
     */
    public boolean conjunct(final int... indices) throws IndexOutOfBoundsException {
        boolean result;
        if (ArrayUtilities.hasContent(indices)) {
            result = true;
            for (final int index : indices) {
                if (!getFlag(index)) {
                    result = false;
                    break;
                }
            }
        } else {
            // With no indices, e.g. conjunct(), the answer is false, not the vacuous true of an
            // empty "all".
            result = false;
        }
        return result;
    }

    /**
     * True when at least one listed flag is set: with only read granted, disjunct(INDEX_READ,
     * INDEX_DELETE) is true and disjunct(INDEX_DELETE) is false; no indices gives false.
     */
    public boolean disjunct(final int... indices) throws IndexOutOfBoundsException {
        boolean result;
        if (ArrayUtilities.hasContent(indices)) {
            result = false;
            for (final int index : indices) {
                if (getFlag(index)) {
                    result = true;
                    break;
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean equals(final Object object) {
        boolean result;
        // Null and any other class give false; otherwise equal means equal stored ints, which
        // matches hashCode returning that int.
        if (object == null) {
            result = false;
        } else if (!AccessRights.class.equals(object.getClass())) {
            result = false;
        } else {
            result = compareTo((AccessRights)object) == 0;
        }
        return result;
    }

    @Override
    public int hashCode() {
        return flagStore;
    }

    public boolean getFlag(final int index) {
        return StatusUtilities.getFlag(flagStore, index);
    }

    @Override
    public int[] getFlagStores() {
        // A fresh array on each call, so writing into it does not change this object;
        // setFlagStores is the way back in.
        return new int[] { flagStore };
    }

    public boolean getDelete() {
        return getFlag(INDEX_DELETE);
    }

    public boolean getInsert() {
        return getFlag(INDEX_INSERT);
    }

    public boolean getRead() {
        return getFlag(INDEX_READ);
    }

    public boolean getUpdate() {
        return getFlag(INDEX_UPDATE);
    }

    public boolean isAnyFlagSet() {
        return StatusUtilities.isAnyFlagSet(flagStore);
    }

    public void setFlag(final int index, final boolean value) {
        flagStore = StatusUtilities.setFlag(flagStore, index, value);
    }

    @Override
    public void setFlagStores(final int[] value) throws IllegalArgumentException {
        // Only the first element is used; ArrayUtilities.isValid with 1 decides which arrays are
        // rejected before value[0] is read.
        if (!ArrayUtilities.isValid(value, 1)) {
            throw new IllegalArgumentException("value");
        }
        flagStore = value[0];
    }

    @Override
    public String toString() {
        // Produces for instance "[read=true,update=false,insert=false,delete=true]".
        final StringBuffer result = new StringBuffer();
        result.append('[');
        result.append("read=");
        result.append(getRead());
        result.append(',');
        result.append("update=");
        result.append(getUpdate());
        result.append(',');
        result.append("insert=");
        result.append(getInsert());
        result.append(',');
        result.append("delete=");
        result.append(getDelete());
        result.append(']');
        return result.toString();
    }

    /**
     * @param value
     *            Whether the access right is selected.
     */
    public void setDelete(final boolean value) {
        setFlag(INDEX_DELETE, value);
    }

    /**
     * @param value
     *            Whether the access right is selected.
     */
    public void setInsert(final boolean value) {
        setFlag(INDEX_INSERT, value);
    }

    /**
     * @param value
     *            Whether the access right is selected.
     */
    public void setRead(final boolean value) {
        setFlag(INDEX_READ, value);
    }

    /**
     * @param value
     *            Whether the access right is selected.
     */
    public void setUpdate(final boolean value) {
        setFlag(INDEX_UPDATE, value);
    }
}
