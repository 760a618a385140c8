package org.lannorio.ui.swing.faces.control.controls.numerator;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.numerator.INumerator;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * A class defining a numerator in the Swing client framework.
 * @param <V> the type of Number attribute this numerator controls.
 */
public final class SwingNumerator<V extends Number>
	extends JSpinner
	implements ChangeListener, INumerator
{
	private static final long serialVersionUID = 1L;

	/**
	 * Initializes a new instance of the {@link SwingNumerator} class.
	 * @param controller the controller for this viewelement.
	 * @param valueType the type of value this numerator controls.
	 * @throws IllegalArgumentException if the {@code controller} or {@code valueType} is {@code null}.
	 */
	public SwingNumerator(IController controller, Class<V> valueType)
		throws IllegalArgumentException
	{
		super();

		Assertions.assertNotNull("controller", controller);
		Assertions.assertNotNull("valueType", valueType);
		this.controller = controller;
		this.valueType = valueType;
		// Must run after valueType is assigned, because initAttributes derives internalType and
		// the spinner model from it.
		this.initAttributes();
	}

	/**
	 * Process a value change on this control.
	 */
	@Override
	public void stateChanged(ChangeEvent e)
	{
		try
		{
			// The value is converted to V. It is compared with the last recorded value so the
			// processor only sees real changes.
			V newValue = this.getValue();

			if (!ValueUtilities.areEqual(this.oldValue, newValue))
			{
				// The processor is invoked reflectively on the controller with this control, the
				// old value and the new value. oldValue is updated only after a successful call,
				// so after a failure the next change reports from the same old value.
				this.valueChangedProcessor.invoke(this.controller, this, this.oldValue, newValue);
				this.oldValue = newValue;
			}
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception)
		{
			// Reflective failures are reported as fatal through the notification handler and are
			// not rethrown to Swing.
			this.controller.getContext().getNotificationHandler().fatalExc(
				this,
				exception,
				NotificationScope.INTERACTION_GLOBAL_LOG,
				true);
		}
	}

	/**
	 * Consume a key.
	 */
	@Override
	public void consumeKey(KeyEvent event)
	{
		// Stays null until setId resolves a processor; until then key events are ignored.
		if (this.keyPressedProcessor != null)
			try
			{
				this.keyPressedProcessor.invoke(this.controller, this, event);
			}
			catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception)
			{
				this.controller.getContext().getNotificationHandler().fatalExc(
					this,
					exception,
					NotificationScope.INTERACTION_GLOBAL_LOG,
					true);
			}
	}

	/**
	 * Called by interactor to indicate that a key has been activated on the
	 * interactor - typically through accelerator press.
	 * @param keyCode the virtual key code.
	 */
	@Override
	public void activateKey(int keyCode)
	{
		this.activateKey(keyCode, 0);
	}

	/**
	 * Called by interactor to indicate that a key has been activated on the
	 * interactor - typically through accelerator press.
	 * @param keyCode the virtual key code.
	 * @param modifiers the key modifier set.
	 */
	@Override
	public void activateKey(int keyCode, int modifiers)
	{
		ISwingContext context = (ISwingContext)this.controller.getContext();
		SwingControlUtilities.activateKeyExpress(context, this, keyCode, modifiers);
	}

	/**
	 * Checks if the value that is displayed is valid.
	 * @return an error occurring when the checked value is invalid.
	 */
	@Override
	public Throwable checkDisplayedValue()
	{
		// Always null, so no displayed value is ever reported as invalid.
		return null;
	}

	/**
	 * Dispose the numerator
	 */
	@Override
	public void dispose()
	{
		// This control is registered as change listener only while a value-changed processor
		// exists, so removal follows the same condition.
		if (this.valueChangedProcessor != null)
			this.removeChangeListener(this);
	}

	@Override
	public boolean hasContextMenu()
	{
		if (this.contextMenu != null)
			return true;

		return false;
	}

	@Override
	public boolean hasKey()
	{
		if (this.getKey() != null)
			return true;

		return false;
	}

	@Override
	public boolean hasParentElement()
	{
		if (this.parent != null)
			return true;

		return false;
	}

	/**
	 * Initializes the attributes and the spinner model of this instance.
	 */
	protected void initAttributes()
	{
		this.contextMenu = null;
		this.eventListeners = new WeakEventListenerCollection();
		this.internalType = this.toInternalType(this.valueType);
		this.key = null;
		this.oldValue = null;
		this.keyPressedProcessor = null;
		this.valueChangedProcessor = null;

		// Byte and Short map to Integer in toInternalType, so their model bounds are the full int
		// range, not the byte or short range.
		if (Integer.class.equals(this.internalType)) // Deals with Byte and Short too.
			this.setModel(new SpinnerNumberModel(0, Integer.MIN_VALUE, Integer.MAX_VALUE, 1));
		else if (Long.class.equals(this.internalType))
			this.setModel(new SpinnerNumberModel(0.0d, Long.MIN_VALUE, Long.MAX_VALUE, 1.0d));
		else // Covering also floating numbers' types
			this.setModel(new SpinnerNumberModel(0.0d, -Double.MAX_VALUE, Double.MAX_VALUE, 1.0d));

	}

	/**
	 * Initialize control-specific event listeners.
	 * @param controller the controller for this control.
	 */
	protected void initEventProcessors(IController controller)
	{
		// This runs on every setId, so both processors are re-resolved for the current name.
		Method eventProcessor = controller.getKeyPressedProcessor(this);
		this.keyPressedProcessor = eventProcessor;

		eventProcessor = controller.getValueChangedProcessor(this);
		// The old registration is removed before the processor is replaced. That way this control
		// is added as change listener at most once, and only while a processor exists.
		if (this.valueChangedProcessor != null)
			this.removeChangeListener(this);
		this.valueChangedProcessor = eventProcessor;
		if (this.valueChangedProcessor != null)
			this.addChangeListener(this);
	}

	/**
	 * Informs whether direct modification is to be activated by default.
	 * @return {@code true} to activate direct modification by default;
	 * {@code false} to only activate direct modification when the control
	 * receives the focus.
	 */
	@Override
	public boolean isDirectModificationActivated()
	{
		return true;
	}

	@Override
	public boolean isViewable()
	{
		return this.isVisible();
	}

	@Override
	public void registerAsChild(IViewElement parent)
		throws IllegalArgumentException
	{
		Assertions.assertNotNull("parent", parent);
		this.parent = parent;
	}

	private Class<? extends Number> toInternalType(Class<V> valueType)
	{
		Class<? extends Number> result;
		// Double and Float map to Double, Long maps to Long, and every other type, including Byte,
		// Short and Integer, maps to Integer.
		if (Double.class.equals(valueType) || Float.class.equals(valueType))
			result = Double.class;
		else if (Long.class.equals(valueType))
			result = Long.class;
		else
			result = Integer.class;
		return result;
	}

	@Override
	public String toString()
	{
		return FacesUtilities.toString(this);
	}

	@Override
	public void unregisterAsChild()
	{
		this.parent = null;
	}

	@Override
	public ContextMenu getContextMenu()
	{
		return this.contextMenu;
	}

	@Override
	public String getControlTip()
	{
		return this.getToolTipText();
	}

	@Override
	public IEventListenerCollection getEventListeners()
	{
		return this.eventListeners;
	}

	@Override
	public String getId()
	{
		return this.getName();
	}

	@Override
	public IKey getKey()
	{
		if (this.key == null)
		{
			String name = this.getName();
			if (StringUtilities.hasContent(name))
			{
				this.key = new Key<>(this.getClass(), name);
			}
		}

		return this.key;
	}

	/**
	 * @return the maximum displayable value.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public V getMaxValue()
	{
		// The model's bound, stored in the model's own type, is converted back to the declared
		// value type.
		return (V)ValueUtilities.toReferenceType(
			this.valueType,
			(Number)((SpinnerNumberModel)this.getModel()).getMaximum());
	}

	/**
	 * @return the minimum displayable value.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public V getMinValue()
	{
		return (V)ValueUtilities.toReferenceType(
			this.valueType,
			(Number)((SpinnerNumberModel)this.getModel()).getMinimum());
	}

	@Override
	public IViewElement getParentElement()
	{
		return this.parent;
	}

	/**
	 * @return the amount by which the displayed numerical value is to be
	 * incremented or decremented.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public V getStepSize()
	{
		return (V)ValueUtilities.toReferenceType(this.valueType, ((SpinnerNumberModel)this.getModel()).getStepSize());
	}

	@SuppressWarnings("unchecked")
	@Override
	public V getValue()
	{
		// The spinner's raw value is converted to V, so callers never see the internal type.
		return (V)ValueUtilities.toReferenceType(this.valueType, (Number)super.getValue());
	}

	@Override
	public Class<V> getValueType()
	{
		return this.valueType;
	}

	@Override
	public int getZ()
	{
		Container parent = this.getParent();
		if (parent == null)
			return 0;

		return parent.getComponentZOrder(this);
	}

	@Override
	public void setContextMenu(ContextMenu value)
	{
		if (this.contextMenu != value)
		{
			Object oldValue = this.contextMenu;
			this.contextMenu = value;
			this.firePropertyChange("contextMenu", oldValue, value);
		}
	}

	@Override
	public void setControlTip(String value)
	{
		String oldValue = this.getToolTipText();
		if (!ValueUtilities.areEqual(oldValue, value))
		{
			this.setToolTipText(value);
			this.firePropertyChange("controlTip", oldValue, value);
		}
	}

	@Override
	public void setId(String value)
		throws IllegalArgumentException
	{
		Assertions.assertHasContent("value", value);
		super.setName(value);
		this.key = null;
		this.initEventProcessors(this.controller);
	}

	/**
	 * Sets the maximum displayable value.
	 * @param value the maximum displayable value.
	 */
	@Override
	public void setMaxValue(Number value)
	{
		// The current maximum is read as V for the comparison and for the event's old value. The
		// model receives the new value converted to the internal type.
		Number oldValue = this.getMaxValue();
		if (!ValueUtilities.areEqual(oldValue, value))
		{
			((SpinnerNumberModel)this.getModel()).setMaximum(
				(Comparable<?>)ValueUtilities.toReferenceType(this.internalType, value));
			this.firePropertyChange("maxValue", oldValue, value);
		}
	}

	/**
	 * Sets the minimum displayable value.
	 * @param value the minimum displayable value.
	 */
	@Override
	public void setMinValue(Number value)
	{
		// Same conversion rule as setMaxValue, applied to the lower bound.
		Number oldValue = this.getMinValue();
		if (!ValueUtilities.areEqual(oldValue, value))
		{
			((SpinnerNumberModel)this.getModel()).setMinimum(
				(Comparable<?>)ValueUtilities.toReferenceType(this.internalType, value));
			this.firePropertyChange("minValue", oldValue, value);
		}
	}

	@Override
	public void setName(String value)
	{
		this.setId(value);
	}

	/**
	 * Sets the amount by which the displayed numerical value is to be
	 * incremented or decremented.
	 * @param value the new step size.
	 */
	@Override
	public void setStepSize(Number value)
	{
		// Same conversion rule as setMaxValue, applied to the step size.
		Number oldValue = this.getStepSize();
		if (!ValueUtilities.areEqual(oldValue, value))
		{
			((SpinnerNumberModel)this.getModel()).setStepSize(
				ValueUtilities.toReferenceType(this.internalType, value));
			this.firePropertyChange("stepSize", oldValue, value);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setValue(Object value)
	{
		// A value equal to both the last recorded one and the displayed one is ignored. A
		// non-Number value fails the cast with a ClassCastException.
		if (!ValueUtilities.areEqual(this.oldValue, value) || !ValueUtilities.areEqual(this.getValue(), value))
		{
			// Setting the spinner value fires stateChanged synchronously. oldValue is assigned
			// only afterwards, so a registered processor sees the previous value as old.
			super.setValue(
				ValueUtilities.toSafeNumber(
					this.internalType,
					ValueUtilities.toReferenceType(this.internalType, (Number)value)));
			this.oldValue = (V)ValueUtilities.toReferenceType(this.valueType, (Number)value);
		}
	}

	@Override
	public void setViewable(boolean value)
	{
		this.setVisible(value);
	}

	@Override
	public void setZ(int value)
	{
		Container parent = this.getParent();
		if (parent != null)
			parent.setComponentZOrder(this, value);
	}

	private ContextMenu contextMenu;
	private IController controller;
	private IEventListenerCollection eventListeners;
	/**
	 * The numeric type the spinner model works in: Double, Long or Integer, derived from
	 * valueType.
	 */
	private Class<? extends Number> internalType;
	private transient IKey key;
	/**
	 * The last value reported to the processor or set through setValue, in V. It is null until the
	 * first change.
	 */
	private V oldValue;
	private IViewElement parent;
	private Class<V> valueType;

	/**
	 * Both processors are null until setId resolves them through the controller.
	 */
	private Method keyPressedProcessor;
	private Method valueChangedProcessor;
}
