package org.lannorio.interaction.renderer;

import org.lannorio.app.context.IContext;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.event.ValueUpdatedEvent;

/** Default (abstract) stateful renderer. */
public abstract class AbstractStatefulRenderer<V> extends AbstractRenderer implements IStatefulRenderer<V> {

  private static final long serialVersionUID = 1L;

  // -------------------------------------------------------------------------------------------------------------------

  // VALUE <<

  /** @see IValueOwner#getValue() */
  protected V value;

  // VALUE >>

  // -------------------------------------------------------------------------------------------------------------------
  // CONSTRUCTOR
  // -------------------------------------------------------------------------------------------------------------------

  /** Constructor for internal usage only (e.g. by {@link #clone()}). */
  protected AbstractStatefulRenderer() {
    super();
  }

  /**
   * Public constructor.
   * 
   * @param context
   *          the current {@link IContext}
   * @param type
   *          the type handled
   * @param suspendInit
   *          if initialization has to be split into a separate phase
   * @throws IllegalArgumentException
   *           on an invalid argument
   */
  protected AbstractStatefulRenderer(final IContext context, final Class<V> type, final boolean suspendInit)
      throws IllegalArgumentException {

    // Narrowing the type to Class<V> keeps getType consistent with the value type V.
    super(context, type, suspendInit);
  }

  // -------------------------------------------------------------------------------------------------------------------
  // cloneable
  // -------------------------------------------------------------------------------------------------------------------

  /**
   * Helper for cloning.
   * 
   * @param clone
   *          the blank instance of the clone
   * 
   * @throws CloneNotSupportedException
   *           if clone is not supported
   */
  @Override
  protected void completeClone(final Object clone) throws CloneNotSupportedException {
    // The superclass sets context, type and the fresh listener collection first. The value then
    // goes through TypeUtilities.createClone, and a CloneNotSupportedException from it propagates
    // out of clone().
    super.completeClone(clone);

    ((AbstractStatefulRenderer<V>) clone).value = TypeUtilities.createClone(value);
  }

  // -------------------------------------------------------------------------------------------------------------------
  // stateful renderer
  // -------------------------------------------------------------------------------------------------------------------

  /**
   * <p>
   * Method that needs to be overridden by custom description renderers.<br>
   * <br>
   * The default implementation returns an empty string ({@code ""}).
   * </p>
   * 
   * @see IStatefulRenderer#toDescription()
   */
  @Override
  public String toDescription() {
    return "";
  }

  /** @see IStatefulRenderer#toText() */
  @Override
  public String toText() {
    // A null value renders as the literal text "null", without any translation lookup.
    if (value == null) {
      return "null";
    } else {
      return value.toString();
    }
  }

  // -------------------------------------------------------------------------------------------------------------------
  // value owner
  // -------------------------------------------------------------------------------------------------------------------

  /** @see IValueOwner#getValue() */
  @Override
  @SuppressWarnings("unchecked")
  public final V getValue() {
    try {
      // The result of createClone is returned, not the field. Its checked exception is rethrown as
      // an unchecked FatalException because getValue declares none.
      return TypeUtilities.createClone(value);
    } catch (final CloneNotSupportedException exception) {
      throw new FatalException(exception);
    }
  }

  /** @see IValueOwner#setValue(Object) */
  @SuppressWarnings("unchecked")
  @Override
  public void setValue(final Object value) {
    final boolean valueChanged;

    // Null to null is the only case treated as no change. Any non-null value counts as a change,
    // even one equal to the current value, so it still refreshes state and fires an event.
    if (value == null) {
      valueChanged = this.value != null;
    } else {
      valueChanged = true; // <=> value != null
    }

    if (valueChanged) {
      final Object oldValue = this.value;

      this.value = (V) value;

      // State is refreshed after the new value is stored and before listeners are notified, so
      // listeners see the refreshed state.
      refreshState();

      // The event carries the previous field value and the argument as passed, not clones of them.
      fireValueUpdated(new ValueUpdatedEvent(this, oldValue, value));
    }
  }

}
