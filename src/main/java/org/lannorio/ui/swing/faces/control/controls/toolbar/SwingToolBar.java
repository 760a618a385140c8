package org.lannorio.ui.swing.faces.control.controls.toolbar;

import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.JToolBar;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.action.Action;
import org.lannorio.ui.faces.action.IActionElement;
import org.lannorio.ui.faces.control.controls.toolbar.IToolBar;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.action.SwingActionWrapper;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * Tool bar implementation based on {@link JToolBar}.
 */
public final class SwingToolBar
      extends JToolBar
      implements IToolBar, IContextProvider
{

    /**
     * SUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Reference to the associated context menu.
     */
    private ContextMenu contextMenu;
    /**
     * Reference to the associated implementation controller.
     */
    private IController controller;
    /**
     * ID of this element.
     */
    private transient IKey key;
    /**
     * Reference to the event listeners of this element.
     */
    private IEventListenerCollection eventListeners;
    /**
     * Reference to this element's parent view element.
     */
    private IViewElement parent;

    // =================================================================================
    // CONSTRUCTION / (POST-) INITIALISATION
    // =================================================================================

    /**
     * Creates a new instance of this class.
     *
     * @param controller the controller element
     *
     * @throws IllegalArgumentException when the {@code controller} is not set
     */
    public SwingToolBar(final IController controller)
          throws IllegalArgumentException
    {
        // The controller is checked before initAttributes, so every later getContext() call has a
        // controller to ask.
        super();
        Assertions.assertNotNull("controller", controller);
        this.controller = controller;
        // The key is transient and starts as null. getKey() rebuilds it lazily from the current
        // name.
        initAttributes();
    }

    // =================================================================================
    // IControlElement –
    // =================================================================================

    /**
     * @see IControlElement#consumeKey(KeyEvent)
     */
    @Override
    public void consumeKey(final KeyEvent event)
    {}

    /**
     * @see IControlElement#activateKey(int)
     */
    @Override
    public void activateKey(final int keyCode)
    {
        activateKey(keyCode, 0);
    }

    /**
     * @see IControlElement#activateKey(int, int)
     */
    @Override
    public void activateKey(final int keyCode, final int modifiers)
    {
        // Key activation goes through the Swing context, so this needs a controller whose context
        // is an ISwingContext.
        SwingControlUtilities.activateKeyExpress(getContext(), this, keyCode, modifiers);
    }

    /**
     * @see IControlElement#dispose()
     */
    @Override
    public void dispose()
    {}

    // =================================================================================
    // FIELDS –
    // =================================================================================

    /**
     * @see IToolBar#getContext()
     */
    @Override
    public ISwingContext getContext()
    {
        // The cast fails with a ClassCastException if the controller's context is not an
        // ISwingContext.
        return (ISwingContext) controller.getContext();
    }

    /**
     * @see IControlElement#getContextMenu()
     */
    @Override
    public ContextMenu getContextMenu()
    {
        return contextMenu;
    }

    /**
     * @see IControlElement#getControlTip()
     */
    @Override
    public String getControlTip()
    {
        return getToolTipText();
    }

    /**
     * @see IViewElement#getEventListeners()
     */
    @Override
    public IEventListenerCollection getEventListeners()
    {
        return eventListeners;
    }

    /**
     * @see IToolBar#getId()
     */
    @Override
    public String getId()
    {
        // The id is the Swing component name. setName is routed through setId, so both always stay
        // the same value.
        return getName();
    }

    /**
     * @see IControlElement#getKey()
     */
    @Override
    public IKey getKey()
    {
        // The key is built from the class and the name, and only once the name has content. Before
        // setId it stays null and hasKey() returns false.
        if (key == null) {
            String name = getName();
            if (StringUtilities.hasContent(name)) {
                key = new Key<>(getClass(), name);
            }
        }
        return key;
    }

    /**
     * @see IControlElement#getParentElement()
     */
    @Override
    public IViewElement getParentElement()
    {
        return parent;
    }

    /**
     * @see IControlElement#getZ()
     */
    @Override
    public int getZ()
    {
        // A tool bar not yet added to a container reports 0. Otherwise it reports its position in
        // the parent's z-order.
        Container parent = getParent();
        if (parent == null) {
            return 0;
        }
        return parent.getComponentZOrder(this);
    }

    /**
     * @see IControlElement#hasContextMenu()
     */
    @Override
    public boolean hasContextMenu()
    {
        if (contextMenu != null) return true;
        return false;
    }

    /**
     * @see IControlElement#hasKey()
     */
    @Override
    public boolean hasKey()
    {
        if (getKey() != null) {
            return true;
        }
        return false;
    }

    /**
     * @see IControlElement#hasParentElement()
     */
    @Override
    public boolean hasParentElement()
    {
        if (parent != null) return true;
        return false;
    }

    // =================================================================================
    // METHODS
    // =================================================================================

    /**
     * @see IToolBar#addActionElement(IActionElement)
     */
    @Override
    public IActionElement addActionElement(final IActionElement element)
          throws IllegalArgumentException
    {
        Assertions.assertNotNull("element", element);

        // The exact class is compared, so subclasses of Action are rejected with
        // UnsupportedTypeException as well.
        if (Action.class.equals(element.getClass())) {
            // A wrapper is added as the Swing component, but the caller gets back the element it
            // passed in, not the wrapper.
            add(new SwingActionWrapper(getContext(), (Action) element));
        } else {
            throw new UnsupportedTypeException(element.getClass());
        }
        return element;
    }

    /**
     * Initialises the internal attributes to default values.
     */
    private void initAttributes()
    {
        eventListeners = new WeakEventListenerCollection();
        key = null;
    }

    /**
     * Intialises event processors for the implementation controller.
     *
     * @param controller the implementation controller
     */
    protected void initEventProcessors(IController controller)
    {}

    /**
     * @see IControlElement#isViewable()
     */
    @Override
    public boolean isViewable()
    {
        return isVisible();
    }

    /**
     * @see IControlElement#registerAsChild(IViewElement)
     */
    @Override
    public void registerAsChild(IViewElement parent)
          throws IllegalArgumentException
    {
        Assertions.assertNotNull("parent", parent);
        this.parent = parent;
    }

    /**
     * @see IControlElement#toString()
     */
    @Override
    public String toString()
    {
        return FacesUtilities.toString(this);
    }

    /**
     * @see IControlElement#unregisterAsChild()
     */
    @Override
    public void unregisterAsChild()
    {
        parent = null;
    }

    // =================================================================================
    // ACCESSORS
    // =================================================================================

    /**
     * @see IControlElement#setContextMenu(ContextMenu)
     */
    @Override
    public void setContextMenu(ContextMenu value)
    {
        // Identity comparison: setting the same menu instance again fires no property change.
        if (this.contextMenu != value) {
            Object oldValue = this.contextMenu;
            this.contextMenu = value;
            firePropertyChange("contextMenu", oldValue, value);
        }
    }

    /**
     * @see IControlElement#setControlTip(String)
     */
    @Override
    public void setControlTip(String value)
    {
        String oldValue = getToolTipText();
        // The tool tip is updated, and the event fired, only when the new text differs from the
        // current one.
        if (!ValueUtilities.areEqual(oldValue, value)) {
            setToolTipText(value);
            firePropertyChange("controlTip", oldValue, value);
        }
    }

    /**
     * @see IToolBar#setId(String)
     */
    @Override
    public void setId(final String value)
          throws IllegalArgumentException
    {
        // Null or empty ids are rejected. Since setName routes here, setName(null) throws too.
        Assertions.assertHasContent("value", value);
        // super.setName is used because this class's setName calls setId, which would recurse.
        super.setName(value);
        // Update the key
        key = null;
        // Re-initialise event processors
        initEventProcessors(controller);
    }

    /**
     * @param value This call will be routed to {@link #setId(String)}.
     *
     * @see JToolBar#setName(String)
     */
    @Override
    public void setName(final String value)
    {
        // Every name change is validated, resets the key and re-initialises event processors.
        // JToolBar's constructor sets a null name before the controller is known: that one passes.
        if (controller == null)
            super.setName(value);
        else
            setId(value);
    }

    /**
     * @see IControlElement#setViewable(boolean)
     */
    @Override
    public void setViewable(boolean value)
    {
        setVisible(value);
    }

    /**
     * @see IControlElement#setZ(int)
     */
    @Override
    public void setZ(int value)
    {
        Container parent = getParent();
        if (parent != null) {
            // Without a parent the call does nothing. With one, Swing rejects a value outside the
            // parent's component range.
            parent.setComponentZOrder(this, value);
        }
    }
}
