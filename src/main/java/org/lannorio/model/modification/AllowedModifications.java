/*
 * A mutable set of three yes/no permissions (insert, overwrite, delete) packed into one int and
 * read or written only through StatusUtilities. The named getters and setters, the index-based
 * getFlag and setFlag, and the array form used by getFlagStores and setFlagStores all act on that
 * single field. Because equals, hashCode and compareTo look only at that int, two objects with the
 * same permissions are equal, hash alike and compare as zero.
 */
package org.lannorio.model.modification;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.status.IStatus;
import org.lannorio.value.status.StatusUtilities;

public final class AllowedModifications
implements IStatus<AllowedModifications>
{
    /*
     * Constants
     */
    public static final int INDEX_INSERT_VALUE = 0;

    /**
     * Flag indices handed to StatusUtilities; conjunct, disjunct, getFlag and setFlag take these
     * same values.
     */
    public static final int INDEX_OVERWRITE_VALUE = 1;

    public static final int INDEX_DELETE_VALUE = 2;

    /*
     * Fields
     */
    private static final long serialVersionUID = 1L;

    /**
     * The whole state of the object; clone, compareTo, equals, hashCode and the flag-store array
     * form all work on this one value.
     */
    private int flagStore = 0;

    /*
     * Constructors
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    public AllowedModifications()
    {}

    /**
     * Starts from a store of 0 and sets each of the three flags in turn, each call feeding the
     * store produced by the previous one.
     */
    public AllowedModifications(boolean insertValue,
                                boolean overwriteValue,
                                boolean deleteValue)
    {
        super();

        this.flagStore = StatusUtilities.setFlag(this.flagStore, INDEX_DELETE_VALUE, deleteValue);
        this.flagStore = StatusUtilities.setFlag(this.flagStore, INDEX_INSERT_VALUE, insertValue);
        this.flagStore = StatusUtilities.setFlag(this.flagStore, INDEX_OVERWRITE_VALUE, overwriteValue);
    }

    /*
     * Methods
     */
    @Override
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity })
    public AllowedModifications clone()
    {
        final AllowedModifications result = new AllowedModifications();
        // Copies the packed store directly, so the copy has exactly the same flags without going
        // through setFlag.
        result.flagStore = this.flagStore;

        return result;
    }

    @Override
    public int compareTo(AllowedModifications value)
    {
        final int result;

        // A null argument sorts below any instance, so the result is 1 rather than an exception.
        if (value == null)
        {
            result = 1;
        }
        else
        {
            // Orders by the raw packed int, so the order follows the store's numeric value, not
            // any single permission.
            result = Integer.compare(this.flagStore, value.flagStore);
        }

        return result;
    }

    /**
     * True only if at least one index is given and every given flag is set; it stops at the first
     * unset flag. With insert and delete set, conjunct(0, 2) is true, conjunct(0, 1) is false, and
     * conjunct() is false.
     */
    public boolean conjunct(int... indices)
    throws IndexOutOfBoundsException
    {
        boolean result = false;

        if (ArrayUtilities.hasContent(indices))
        {
            result = true;

            for (int index : indices)
            {
                if (!this.getFlag(index))
                {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * True as soon as any given flag is set; with no indices it stays false. With only delete set,
     * disjunct(1, 2) is true and disjunct(0, 1) is false.
     */
    public boolean disjunct(int... indices)
    throws IndexOutOfBoundsException
    {
        boolean result = false;

        if (ArrayUtilities.hasContent(indices))
        {
            for (int index : indices)
            {
                if (this.getFlag(index))
                {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public boolean equals(Object object)
    {
        final boolean result;

        if (object == null)
        {
            result = false;
        }
        else if (!AllowedModifications.class.equals(object.getClass()))
        {
            result = false;
        }
        else
        {
            // Exact class match is required above, so compareTo's zero here means the packed
            // stores are equal.
            result = (this.compareTo((AllowedModifications)object) == 0);
        }

        return result;
    }

    public boolean getFlag(int index)
    {
        return StatusUtilities.getFlag(this.flagStore, index);
    }

    @Override
    public int[] getFlagStores()
    {
        // Returns a new one-element array each time, so changing it leaves this object unchanged.
        return new int[] { this.flagStore };
    }

    @Override
    public int hashCode()
    {
        // Uses the store itself, consistent with equals, which also compares only this value.
        return this.flagStore;
    }

    public boolean isAnyFlagSet()
    {
        return StatusUtilities.isAnyFlagSet(this.flagStore);
    }

    public void setFlag(int index, boolean value)
    {
        this.flagStore = StatusUtilities.setFlag(this.flagStore, index, value);
    }

    @Override
    public void setFlagStores(int[] value)
    throws IllegalArgumentException
    {
        // Arrays that fail the one-element check are rejected; otherwise only value[0] is read and
        // becomes the new store.
        if (!ArrayUtilities.isValid(value, 1))
        {
            throw new IllegalArgumentException("value");
        }

        this.flagStore = value[0];
    }

    @Override
    public String toString()
    {
        // Produces text such as [insertValue=true,overwriteValue=false,deleteValue=true], always
        // in insert, overwrite, delete order.
        final StringBuffer result = new StringBuffer();

        result.append('[');

        result.append("insertValue=");
        result.append(this.getInsertValue());

        result.append(',');

        result.append("overwriteValue=");
        result.append(this.getOverwriteValue());

        result.append(',');

        result.append("deleteValue=");
        result.append(this.getDeleteValue());

        result.append(']');

        return result.toString();
    }

    /*
     * Properties
     */
    public boolean getDeleteValue()
    {
        return this.getFlag(INDEX_DELETE_VALUE);
    }

    public boolean getInsertValue()
    {
        return this.getFlag(INDEX_INSERT_VALUE);
    }

    public boolean getOverwriteValue()
    {
        return this.getFlag(INDEX_OVERWRITE_VALUE);
    }

    public void setDeleteValue(boolean value)
    {
        this.setFlag(INDEX_DELETE_VALUE, value);
    }

    public void setInsertValue(boolean value)
    {
        this.setFlag(INDEX_INSERT_VALUE, value);
    }

    public void setOverwriteValue(boolean value)
    {
        this.setFlag(INDEX_OVERWRITE_VALUE, value);
    }
}
