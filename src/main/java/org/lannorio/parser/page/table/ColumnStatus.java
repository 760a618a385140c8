/*
 * Keeps two column flags, width guaranteed and x guaranteed, packed into one int that
 * StatusUtilities reads and writes by flag index. The named getters and setters go through getFlag
 * and setFlag with the two index constants. conjunct and disjunct test several indices at once.
 * getFlagStores and setFlagStores expose the int as a one-element array for IStatus.
 */
package org.lannorio.parser.page.table;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.value.status.IStatus;
import org.lannorio.value.status.StatusUtilities;

public final class ColumnStatus implements IStatus<ColumnStatus>
{
  private static final long serialVersionUID = 1L;

  public static final int INDEX_WIDTH_GUARANTEED = 0;

  public static final int INDEX_X_GUARANTEED = 1;

  /**
   * Public and copied directly by clone; the store starts at zero.
   */
  public int flagStore;

  public ColumnStatus()
  {
    this.flagStore = 0;
  }

  @Override
  public ColumnStatus clone()
  {
    final ColumnStatus result = new ColumnStatus();
    result.flagStore = this.flagStore;

    return result;
  }

  @Override
  public int compareTo(final ColumnStatus value)
  {
    // A null argument ranks below any status.
    if (value == null)
    {
      return 1;
    }

    // Orders by the raw int value of the stores, not by any single flag.
    return Integer.compare(this.flagStore, value.flagStore);
  }

  public boolean conjunct(final int... indices)
  {
    boolean result;
    result = false;

    // When ArrayUtilities.hasContent rejects the indices, the result stays false; otherwise it is
    // true only if every listed flag is set. Example: with only width guaranteed, conjunct(0, 1)
    // is false while disjunct(0, 1) is true.
    if (ArrayUtilities.hasContent(indices))
    {
      for (final int tempIndex : indices)
      {
        if (!this.getFlag(tempIndex))
        {
          return false;
        }
      }

      result = true;
    }

    return result;
  }

  public boolean disjunct(final int... indices)
  {
    boolean result;
    result = false;

    // Returns true on the first set flag found; rejected or unset indices leave it false.
    if (ArrayUtilities.hasContent(indices))
    {
      for (final int tempIndex : indices)
      {
        if (this.getFlag(tempIndex))
        {
          return true;
        }
      }
    }

    return result;
  }

  public boolean getFlag(final int index)
  {
    return StatusUtilities.getFlag(this.flagStore, index);
  }

  @Override
  public int[] getFlagStores()
  {
    // A fresh array on each call, so writing into it leaves this status unchanged.
    return new int[] { this.flagStore };
  }

  public boolean isAnyFlagSet()
  {
    return StatusUtilities.isAnyFlagSet(this.flagStore);
  }

  public void setFlag(final int index, final boolean value)
  {
    this.flagStore = StatusUtilities.setFlag(this.flagStore, index, value);
  }

  @Override
  public void setFlagStores(final int[] value)
  {
    // A rejected array throws IllegalArgumentException; otherwise only the first element is
    // stored.
    if (!ArrayUtilities.isValid(value, 1))
    {
      throw new IllegalArgumentException("value");
    }

    this.flagStore = value[0];
  }

  @Override
  public String toString()
  {
    final StringBuilder result = new StringBuilder();

    result.append('[');
    result.append("WidthGuaranteed=");
    result.append(this.getWidthGuaranteed());
    result.append(',');
    result.append("XGuaranteed=");
    result.append(this.getXGuaranteed());
    result.append(']');

    return result.toString();
  }

  public boolean getWidthGuaranteed()
  {
    return this.getFlag(ColumnStatus.INDEX_WIDTH_GUARANTEED);
  }

  public boolean getXGuaranteed()
  {
    return this.getFlag(ColumnStatus.INDEX_X_GUARANTEED);
  }

  public void setWidthGuaranteed(final boolean value)
  {
    this.setFlag(ColumnStatus.INDEX_WIDTH_GUARANTEED, value);
  }

  public void setXGuaranteed(final boolean value)
  {
    this.setFlag(ColumnStatus.INDEX_X_GUARANTEED, value);
  }
}
