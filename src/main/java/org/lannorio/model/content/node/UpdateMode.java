/*
 * Holds four switches that tell a content-node update what to do: fire an event, force an event,
 * modify the value and perform validation. All four live in the single int flagStore, written and
 * read through StatusUtilities at the INDEX_ positions. The named getters and setters, the builder
 * and the constants all go through getFlag and setFlag. Equality, ordering and hashing depend only
 * on that int.
 */
package org.lannorio.model.content.node;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.AbstractBuilder;
import org.lannorio.value.status.IStatus;
import org.lannorio.value.status.StatusUtilities;

public final class UpdateMode implements IStatus<UpdateMode>
{
  private static final long serialVersionUID = 1L;
  
  public static final UpdateMode ALL = new UpdateMode(true, true, true, true);
  
  public static final UpdateMode NONE = new UpdateMode(false, false, false, false);
  
  public static final UpdateMode FIRE_EVENT = new UpdateMode(true, false, false, false);
  
  public static final UpdateMode FORCE_EVENT = new UpdateMode(false, true, false, false);
  
  public static final UpdateMode MODIFY_VALUE = new UpdateMode(false, false, true, false);
  
  public static final UpdateMode PERFORM_VALIDATION = new UpdateMode(false, false, false, true);
  
  /**
   * Every switch except forcing an event; toString gives
   * [FireEvent=true,ForceEvent=false,ModifyValue=true,PerformValidation=true].
   */
  public static final UpdateMode DEFAULT = new UpdateMode(true, false, true, true);
  
  /**
   * Same flags as MODIFY_VALUE, so LOAD.equals(MODIFY_VALUE) is true and both hash alike.
   */
  public static final UpdateMode LOAD = new UpdateMode(false, false, true, false);
  
  /**
   * The four constructor arguments map to indices 0 to 3 in this order.
   */
  public static final int INDEX_FIRE_EVENT = 0;
  
  public static final int INDEX_FORCE_EVENT = 1;
  
  public static final int INDEX_MODIFY_VALUE = 2;
  
  public static final int INDEX_PERFORM_VALIDATION = 3;

  private int flagStore;

  @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
  public UpdateMode()
  {
    flagStore = 0;
  }
  
  /**
   * UpdateMode(true) has the flags of ALL, UpdateMode(false) those of NONE.
   */
  public UpdateMode(boolean all)
  {
    this(all, all, all, all);
  }

  public UpdateMode(boolean fireEvent, boolean forceEvent, boolean modifyValue, boolean performValidation)
  {
    // Starting from zero means the store depends only on the four arguments, so equal arguments
    // give equal instances.
    flagStore = 0;
    flagStore = StatusUtilities.setFlag(flagStore, INDEX_FIRE_EVENT, fireEvent);
    flagStore = StatusUtilities.setFlag(flagStore, INDEX_FORCE_EVENT, forceEvent);
    flagStore = StatusUtilities.setFlag(flagStore, INDEX_MODIFY_VALUE, modifyValue);
    flagStore = StatusUtilities.setFlag(flagStore, INDEX_PERFORM_VALIDATION, performValidation);
  }

  @Override
  @SuppressWarningsReason(reasons = {Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity})
  public UpdateMode clone()
  {
    // Copies the store into an instance from the parameterless constructor, so later changes to
    // either leave the other alone.
    UpdateMode result = new UpdateMode();

    result.flagStore = flagStore;

    return result;
  }

  @Override
  public int compareTo(UpdateMode value)
  {
    // A null argument sorts below any instance.
    if (value == null)
    {
      return +1;
    }

    // Ordering follows the numeric value of the packed store, which equals also relies on.
    return Integer.compare(flagStore, value.flagStore);
  }
  
  /**
   * True only when every listed flag is set; for DEFAULT, conjunct(INDEX_FIRE_EVENT,
   * INDEX_FORCE_EVENT) meets the cleared force flag and returns false.
   */
  public boolean conjunct(int... indices) throws IndexOutOfBoundsException
  {
    boolean result = false;

    // When ArrayUtilities.hasContent rejects the array the result stays false, not the vacuous
    // true of an empty conjunction.
    if (ArrayUtilities.hasContent(indices))
    {
      result = true;

      for (int index : indices)
      {
        if (!getFlag(index))
        {
          result = false;

          break;
        }
      }
    }

    return result;
  }

  /**
   * True when any listed flag is set; for DEFAULT, disjunct(INDEX_FIRE_EVENT, INDEX_FORCE_EVENT)
   * stops at the set fire flag and returns true.
   */
  public boolean disjunct(int... indices) throws IndexOutOfBoundsException
  {
    boolean result = false;

    if (ArrayUtilities.hasContent(indices))
    {
      for (int index : indices)
      {
        if (getFlag(index))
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
    boolean result;

    if (object == null)
    {
      result = false;
    }
    else if (!UpdateMode.class.equals(object.getClass()))
    {
      result = false;
    }
    else
    {
      // Only exact UpdateMode instances reach here; they are equal when their stores hold the same
      // int.
      result = (compareTo((UpdateMode) object) == 0);
    }

    return result;
  }

  @Override
  public int hashCode()
  {
    return Integer.hashCode(flagStore);
  }

  public boolean getFlag(int index)
  {
    return StatusUtilities.getFlag(flagStore, index);
  }

  @Override
  public int[] getFlagStores()
  {
    // A fresh array each call, so writing into it leaves this instance unchanged.
    return new int[] { flagStore };
  }
  
  public boolean isAnyFlagSet()
  {
    return StatusUtilities.isAnyFlagSet(flagStore);
  }

  public void setFlag(int index, boolean value)
  {
    flagStore = StatusUtilities.setFlag(flagStore, index, value);
  }

  @Override
  public void setFlagStores(int[] value) throws IllegalArgumentException
  {
    // The array must pass ArrayUtilities.isValid with 1; only element 0 is read, and it replaces
    // all flags at once.
    if (!ArrayUtilities.isValid(value, 1))
    {
      throw new IllegalArgumentException("value");
    }

    flagStore = value[0];
  }

  @Override
  public String toString()
  {
    StringBuilder result = new StringBuilder();

    result.append('[');
    result.append("FireEvent=");
    result.append(getFireEvent());
    result.append(',');
    result.append("ForceEvent=");
    result.append(getForceEvent());
    result.append(',');
    result.append("ModifyValue=");
    result.append(getModifyValue());
    result.append(',');
    result.append("PerformValidation=");
    result.append(getPerformValidation());
    result.append(']');

    return result.toString();
  }
  
  public boolean getFireEvent()
  {
    return getFlag(INDEX_FIRE_EVENT);
  }
  
  public boolean getForceEvent()
  {
    return getFlag(INDEX_FORCE_EVENT);
  }
  
  public boolean getModifyValue()
  {
    return getFlag(INDEX_MODIFY_VALUE);
  }
  
  public boolean getPerformValidation()
  {
    return getFlag(INDEX_PERFORM_VALIDATION);
  }
  
  public void setFireEvent(boolean value)
  {
    setFlag(INDEX_FIRE_EVENT, value);
  }
  
  public void setForceEvent(boolean value)
  {
    setFlag(INDEX_FORCE_EVENT, value);
  }
  
  public void setModifyValue(boolean value)
  {
    setFlag(INDEX_MODIFY_VALUE, value);
  }
  
  public void setPerformValidation(boolean value)
  {
    setFlag(INDEX_PERFORM_VALIDATION, value);
  }
  
  /**
   * Fluent builder created with UpdateMode.class; each with-method changes one flag on the
   * inherited instance and returns thisBuilder() for chaining. The parameterless forms set the
   * flag, the boolean overloads can also clear it.
   */
  public static final class UpdateModeBuilder extends AbstractBuilder<UpdateMode, UpdateModeBuilder>
  {
    public UpdateModeBuilder()
    {
      super(UpdateMode.class);
    }
    
    public UpdateModeBuilder withFireEvent()
    {
      instance.setFlag(INDEX_FIRE_EVENT, true);
      return thisBuilder();
    }
    
    public UpdateModeBuilder withFireEvent(boolean value)
    {
      instance.setFlag(INDEX_FIRE_EVENT, value);
      return thisBuilder();
    }
    
    public UpdateModeBuilder withForceEvent()
    {
      instance.setFlag(INDEX_FORCE_EVENT, true);
      return thisBuilder();
    }
    
    public UpdateModeBuilder withForceEvent(boolean value)
    {
      instance.setFlag(INDEX_FORCE_EVENT, value);
      return thisBuilder();
    }
    
    public UpdateModeBuilder withModifyValue()
    {
      instance.setFlag(INDEX_MODIFY_VALUE, true);
      return thisBuilder();
    }
    
    public UpdateModeBuilder withModifyValue(boolean value)
    {
      instance.setFlag(INDEX_MODIFY_VALUE, value);
      return thisBuilder();
    }
    
    public UpdateModeBuilder withPerformValidation()
    {
      instance.setFlag(INDEX_PERFORM_VALIDATION, true);
      return thisBuilder();
    }
    
    public UpdateModeBuilder withPerformValidation(boolean value)
    {
      instance.setFlag(INDEX_PERFORM_VALIDATION, value);
      return thisBuilder();
    }
  }
}
