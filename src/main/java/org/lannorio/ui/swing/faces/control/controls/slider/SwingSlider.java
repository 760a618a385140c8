/*
 * Wraps a JSlider in a component that reports slider movement and key presses to its controller by
 * calling reflected controller methods, and keeps its own Integer copy of the value. The
 * constructor builds the slider, but the change listener and the reflected processors are attached
 * only when setId or setName runs, because the controller looks them up for this control. setValue
 * and stateChanged share the valueChangedBySetter flag to decide whether the value-changed
 * processor runs. An EventManager gates all outgoing calls: while events are suspended, slider and
 * key events are ignored.
 */
package org.lannorio.ui.swing.faces.control.controls.slider;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.event.EventManager;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.IEventManager;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.slider.ISlider;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
	A Swing-specific implementation of <code>{@link ISlider}</code>.
*/

public final class SwingSlider
	extends JComponent
	implements ChangeListener, IContextProvider, IEventManager, ISlider
{
	private static final long serialVersionUID = 1L;
	// Fields =====================================================================================

	// Attributes.
	private ContextMenu			contextMenu;
	private IController			controller;
	/**
	 * Held as a WeakEventListenerCollection, created once in initAttributes.
	 */
	private IEventListenerCollection eventListeners;
	/**
	 * Decides through handleEvents whether slider and key events reach the controller;
	 * suspendEvents and resumeEvents only forward to it.
	 */
	private EventManager	 	eventManager;	
	private transient IKey 		key;
	private IViewElement 		parent;
	/**
	 * Null until setValue or a processed slider change stores a value; getValue returns this copy,
	 * not the slider's position.
	 */
	private Integer				value;
	
	// Internal.
	private boolean				valueChangedBySetter;
	
	// Components.
	private Method				keyPressedProcessor;
	/**
	 * Null until initEventProcessors runs; stateChanged is only registered while this is non-null,
	 * so processValueChanged can call it without a null check.
	 */
	private Method				valueChangedProcessor;
	private JSlider				slider;
	
	// Setup ======================================================================================		

	/**
		Creates a new instance of the <b>SwingSlider</b> type.
	 
		@param controller
			The controller managing the new instance.
		
		@throws IllegalArgumentException
			Throw if <i>controller</i> is <code>null</code>.	
	*/		

	public SwingSlider (IController controller)
		throws IllegalArgumentException
	{
		// Check preconditions.
		Assertions.assertNotNull("controller", controller);
			
		// Initialize the instance.
		this.controller = controller;
		// Must run before initComponent, which calls suspendEvents and so needs the eventManager
		// created here.
		this.initAttributes();
		this.initComponent(controller.getContext());
		
	}

	// Operations =================================================================================
	
	@Override
	public void consumeKey (final KeyEvent e)
	{
		// Skipped while events are suspended or when the controller gave no key processor for this
		// control's id.
		if ((this.handleEvents()) && (keyPressedProcessor != null))
		{
			try
			{
				// The controller method receives this control and the key event; any reflection
				// failure is reported as fatal to the global interaction log instead of being
				// thrown.
				keyPressedProcessor.invoke((controller), (this), e);					
				
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exc)
			{
				this.getContext().getNotificationHandler().fatalExc(this, exc,
					(NotificationScope.INTERACTION_GLOBAL_LOG), true);
				
			}
		}
	}
	
	@Override
	public void stateChanged (final ChangeEvent e)
	{
		if (this.handleEvents())
		{
			this.processValueChanged(slider.getValue());
			
		}
	}
	
	/**
	 * Stores the slider's value and passes the old and new values to the controller's
	 * value-changed processor.
	 */
	protected void processValueChanged (int value)
	{
		Integer newValue = (Integer)value;
		
		// A change with an equal value is normally dropped, but during setValue this.value already
		// holds the new value, so the flag is what still lets the processor run.
		if ((valueChangedBySetter) || (!ValueUtilities.areEqual(this.value, newValue)))
		{
			Integer oldValue = this.value;
			
			this.value = newValue; 
			
			try
			{					
				// Called with the controller as target and this control, the old value and the new
				// value as arguments.
				valueChangedProcessor.invoke((controller), (this), oldValue, newValue);
				
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exc)
			{
				controller.getContext().getNotificationHandler().fatalExc(this, exc, 
					(NotificationScope.INTERACTION_GLOBAL_LOG), true);
				
			}
		}
	}
	
	@Override 
	public void activateKey (int keyCode)
	{
		// Zero stands for no modifier keys.
		this.activateKey(keyCode, 0);
		
	}	
	
	@Override
	public void activateKey (int keyCode, int modifiers)
	{
		SwingControlUtilities.activateKeyExpress(((ISwingContext)controller.getContext()), 
			(this), keyCode, modifiers);
			
	}
	
	@Override
	public Throwable checkDisplayedValue ()
	{
		return null;
		
	}	
	
	@Override
	public void dispose ()
	{
		// Only suspends events; the change listener stays on the slider.
		this.suspendEvents();
		
	}
	
	@Override
	public boolean handleEvents ()	
	{
		return (eventManager.handleEvents());
		
	}
	
	@Override
	public boolean hasContextMenu ()
	{
		if (contextMenu != null)
		{
			return (true);
			
		} else
		{
			return (false);
			
		}
	}
	
	@Override
	public boolean hasKey ()
	{
		if (this.getKey() != null)
		{
			return (true);
			
		} else
		{
			return (false);
			
		}
	}
	
	@Override
	public boolean hasParentElement ()
	{
		if (parent != null)
		{
			return (true);
			
		} else
		{
			return (false);
			
		}
	}
	
	// Initialization sub-operations --------------------------------------------------------------
	
	private void initAttributes ()
	{
		// Initialize the attributes and internal variables.
		contextMenu = null;
		eventListeners = new WeakEventListenerCollection();
		eventManager = new EventManager();
		key = null;
		parent = null;
		value = null;
		valueChangedBySetter = false;
		
		// Initialize the components.
		slider = null;
		keyPressedProcessor = null; 
		valueChangedProcessor = null;
		
	}
	
	/**
	 * Builds the slider inside a BorderLayout, with events suspended while it is added.
	 */
	private void initComponent (final IContext context)
	{
		// Suspend events.
		this.suspendEvents();
		
		// Initialize the widget.
		this.setLayout(new BorderLayout());
		
		// Initialize the slider.
		slider = new JSlider();
		slider.setName("textField");
		this.add(slider, BorderLayout.CENTER);
		
		// Resume events.
		this.resumeEvents();
		
	}
	
	/**
	 * Fetches this control's processors from the controller; called from setId, since the lookup
	 * depends on the id just set.
	 */
	private void initEventProcessors (final IController controller)
	{
		Method handler;
		
		// Set the key-pressed event processor.
		handler = controller.getKeyPressedProcessor(this);
		this.keyPressedProcessor = handler;			
		
		// Set the value-changed event processor.
		handler = controller.getValueChangedProcessor(this);
		
		// Removing the listener first keeps repeated setId calls from registering this component
		// on the slider more than once.
		if (this.valueChangedProcessor != null)
		{
			slider.removeChangeListener(this);
			
		}			
		
		this.valueChangedProcessor = handler;
		
		// With no value-changed processor the slider gets no listener at all, so its changes never
		// reach processValueChanged.
		if (handler != null)
		{
			slider.addChangeListener(this);
			
		}
	}
	
	@Override
	public boolean isDirectModificationActivated ()
	{
		// Direct modification is not supported.
		return (false);
		
	}	
	
	@Override
	public boolean isViewable ()
	{
		return (this.isVisible());
		
	}
	
	@Override
	public void registerAsChild (IViewElement parent)
		throws IllegalArgumentException
	{
		Assertions.assertNotNull("parent", parent);
		
		this.parent = parent;			
		
	}
	
	@Override
	public void resumeEvents ()
	{
		eventManager.resumeEvents();
		
	}

	@Override
	public void resumeEvents (boolean force)
	{
		eventManager.resumeEvents(force);
		
	}

	@Override
	public void suspendEvents ()
	{
		eventManager.suspendEvents();
		
	}
	
	@Override
	public void unregisterAsChild ()
	{
		this.parent = null;
		
	}	
	
	// IContextProvider implementation ------------------------------------------------------------
	
	@Override
	public ISwingContext getContext ()
	{
		// Assumes the controller's context is an ISwingContext; any other context makes this cast
		// throw ClassCastException.
		return ((ISwingContext)(controller.getContext()));
		
	}
	
	@Override
	public ContextMenu getContextMenu ()
	{
		return (contextMenu);
		
	}
	
	@Override
	public String getControlTip ()
	{
		return (this.getToolTipText());
		
	}
	
	@Override
	public IEventListenerCollection getEventListeners ()
	{
		return (eventListeners);
		
	}
	
	@Override
	public String getId ()
	{
		return (this.getName());
		
	}
	
	@Override
	public IKey getKey ()
	{
		// Built lazily from the current name and cached; setId clears it so the next call rebuilds
		// it.
		if (key == null)
		{
			String name = this.getName();
			
			// With an empty or missing name the key stays null and is retried on the next call.
			if (StringUtilities.hasContent(name))
			{
				key = new Key<>(this.getClass(), name);
				
			}
		}
		
		return (key);			
		
	}	
	
	@Override
	public int getMaxValue ()
	{
		return (slider.getMaximum());
		
	}
	
	@Override
	public int getMinValue ()
	{
		return (slider.getMinimum());
		
	}
	
	@Override
	public IViewElement getParentElement ()
	{
			return (parent);
	
	}
	
	@Override
	public Integer getValue ()
	{
		return (value);
		
	}
	
	@Override
	public Class<?> getValueType ()
	{
		return (Integer.class);
		
	}	
	
	@Override
	public int getZ ()
	{
		Container parent = this.getParent();
		
		// A component without a container reports z-order 0.
		if (parent == null)
		{
			return (0);
			
		} else
		{
			return (parent.getComponentZOrder(this));
			
		}
	}	
	
	@Override
	public void setContextMenu (ContextMenu value)
	{
		// Compares references, so an equal but different ContextMenu object still replaces the old
		// one and fires an event.
		if (contextMenu != value)
		{
			Object oldValue = contextMenu;
			contextMenu = value;					
			this.firePropertyChange("contextMenu", oldValue, value);	
			
		}
	}
	
	@Override
	public void setControlTip (final String value)
	{
		String oldValue = this.getToolTipText();
		
		if (!ValueUtilities.areEqual(oldValue, value))
		{
			// Apply the value.
			this.setToolTipText(value);
			// The tip goes on both this wrapper and the slider so it shows wherever the pointer
			// hovers.
			slider.setToolTipText(value);
			
			// Send change event.
			this.firePropertyChange("controlTip", oldValue, value);					
			
		}
	}
	
	@Override
	public void setFont (final Font value)
	{
		// Set the sub-component's font.
		if (this.slider != null)
		{
			// The slider is null until initComponent runs, so a font set earlier only reaches this
			// wrapper.
			slider.setFont(value);
			
		}			
		
		super.setFont(value);
		
	}	
	
	@Override
	public void setId (String value)
		throws IllegalArgumentException
	{
		Assertions.assertHasContent("value", value);
		
		// Calls the superclass directly because this class's setName forwards to setId, which
		// would otherwise recurse.
		super.setName(value);
		
		// Key has changed.
		key = null;
		
		// Update the event processors.
		this.initEventProcessors(controller);
		
	}			
	
	@Override
	public void setMaxValue (final int value)
	{
		slider.setMaximum(value);
		
	}
	
	@Override
	public void setMinValue (final int value)
	{
		slider.setMinimum(value);
		
	}
	
	@Override
	public void setName (String value)
	{
		// Routing names through setId means a name must have content, and every rename refreshes
		// the key and event processors.
		this.setId(value);
		
	}
	
	@Override
	public void setValue (Object value)
	{
		if (!ValueUtilities.areEqual(this.value, value))
		{
			// The argument must be null or a Number; any other type fails this cast with
			// ClassCastException.
			Integer newValue = ValueUtilities.toIntegerObject((Number)value);
			Integer oldValue = this.value;
			
			// Apply the value.
			valueChangedBySetter = true;
			// Stored before moving the slider so that the resulting change event already sees the
			// new value.
			this.value = newValue;
			
			if (value == null)
			{
				// A null value puts the slider at its minimum while this.value stays null, unless
				// a change event processed during the flag overwrites it.
				slider.setValue(slider.getMinimum());
				
			} else
			{
				slider.setValue(ValueUtilities.toInt(newValue));
				
			}
			
			// Cleared right after the slider update so later user moves are filtered again by
			// value equality.
			valueChangedBySetter = false;
			
			// Send change event.
			this.firePropertyChange("value", oldValue, newValue);				
			
		}
	}
	
	@Override
	public void setViewable (boolean value)
	{
		this.setVisible(value);
		
	}
	
	@Override
	public void setZ (int value)
	{
		Container parent = this.getParent();
		
		// Without a container there is no z-order to change, so the call does nothing.
		if (parent != null)
		{
			parent.setComponentZOrder(this, value);
			
		}
	}		
	
}
