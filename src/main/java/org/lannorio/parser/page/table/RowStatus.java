/*
 * Keeps two row flags, height guaranteed and y guaranteed, packed into one int that
 * StatusUtilities reads and writes by flag index. The named getters and setters go through getFlag
 * and setFlag with the two index constants. conjunct and disjunct test several indices at once.
 * getFlagStores and setFlagStores expose the int as a one-element array for IStatus.
 */
package org.lannorio.parser.page.table;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.value.status.IStatus;
import org.lannorio.value.status.StatusUtilities;

public final class RowStatus implements IStatus<RowStatus>
{
  private static final long serialVersionUID = 1L;

  public static final int INDEX_HEIGHT_GUARANTEED = 0;

  public static final int INDEX_Y_GUARANTEED = 1;

  /**
   * Public and copied directly by clone; the store starts at zero.
   */
  public int flagStore;

  public RowStatus()
  {
    this.flagStore = 0;
  }

  @Override
  public RowStatus clone()
  {
    final RowStatus result = new RowStatus();
    result.flagStore = this.flagStore;

    return result;
  }

  @Override
  public int compareTo(final RowStatus value)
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
    // true only if every listed flag is set. Example: with only y guaranteed, conjunct(0, 1) is
    // false while disjunct(0, 1) is true.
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
    result.append("HeightGuaranteed=");
    result.append(this.getHeightGuaranteed());
    result.append(',');
    result.append("YGuaranteed=");
    result.append(this.getYGuaranteed());
    result.append(']');

    return result.toString();
  }

  public boolean getHeightGuaranteed()
  {
    return this.getFlag(RowStatus.INDEX_HEIGHT_GUARANTEED);
  }

  public boolean getYGuaranteed()
  {
    return this.getFlag(RowStatus.INDEX_Y_GUARANTEED);
  }

  public void setHeightGuaranteed(final boolean value)
  {
    this.setFlag(RowStatus.INDEX_HEIGHT_GUARANTEED, value);
  }

  public void setYGuaranteed(final boolean value)
  {
    this.setFlag(RowStatus.INDEX_Y_GUARANTEED, value);
  }
}
