/*
 * Adapts a Swing JLabel to the framework's label contract by mapping each framework property onto
 * a JLabel property: the value is the label text, the control tip is the tooltip, the id is the
 * component name, and the text alignment is the horizontal alignment. Setters compare the old and
 * new value and fire a property change only when they differ. Every name change goes through
 * setId, which requires content, clears the cached key and reruns the event-processor hook. getKey
 * then rebuilds the key lazily from the class and the name. The logical parent element is kept
 * apart from the Swing container, which is used only for z order.
 */
package org.lannorio.ui.swing.faces.control.controls.label;

import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.label.ILabel;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * Swing Label implemented as a Swing JLabel.
 *
 */
public final class SwingLabel extends JLabel implements IContextProvider, ILabel
{
    private static final long serialVersionUID = 1L;
    /**
     * Set through setContextMenu and null until then; hasContextMenu reports whether it is set.
     */
    private ContextMenu contextMenu;
    private IController controller;
    /**
     * Created once in initAttributes and handed out by getEventListeners; it is never replaced.
     */
    private IEventListenerCollection eventListeners;
    /**
     * Transient, so it is not serialized; getKey rebuilds it from the component name whenever it
     * is null.
     */
    private transient IKey key;
    /**
     * Logical parent set by registerAsChild and cleared by unregisterAsChild; this is not the AWT
     * container returned by getParent.
     */
    private IViewElement parent;

    /**
     * Explicitly constructor.
     * @param controller
     *            non-null control application.
     * @throws IllegalArgumentException
     *             on missing control application.
     */
    public SwingLabel(final IController controller)
            throws IllegalArgumentException
    {
        super();
        // Checked before the controller is stored, so getContext and setId never see a null
        // controller; a null argument throws IllegalArgumentException.
        Assertions.assertNotNull("controller", controller);
        this.controller = controller;
        this.initAttributes();
    }

    /*
     * @see org.lannorio.ui.faces.control.controls.label.ILabel#consumeKey(java.awt.event.KeyEvent)
     */
    @Override
    public void consumeKey(final KeyEvent event)
    {
        // Swing component does not consume the key itself
    }

    /*
     * @see org.lannorio.ui.faces.control.controls.label.ILabel#activateKey(int)
     */
    @Override
    public void activateKey(final int keyCode)
    {
        // Delegates with modifiers 0, meaning the key is activated with no modifier keys held.
        this.activateKey(keyCode, 0);
    }

    /*
     * @see org.lannorio.ui.faces.control.controls.label.ILabel#activateKey(int, int)
     */
    @Override
    public void activateKey(final int keyCode, final int modifiers)
    {
        // getContext casts the controller's context, so this throws ClassCastException unless that
        // context is an ISwingContext.
        SwingControlUtilities.activateKeyExpress(this.getContext(), this, keyCode, modifiers);
    }

    /*
     * @see org.lannorio.ui.faces.IViewElement#dispose()
     */
    @Override
    public void dispose()
    {
        // nothing to do for label
    }

    /*
     * @see org.lannorio.ui.faces.IViewElement#hasContextMenu()
     */
    @Override
    public boolean hasContextMenu()
    {
        boolean result;

        if (this.contextMenu != null)
        {
            result = true;
        }
        else
        {
            result = false;
        }
        return result;
    }

    /*
     * @see org.lannorio.ui.faces.IViewElement#hasKey()
     */
    @Override
    public boolean hasKey()
    {
        boolean result;

        // Calls getKey rather than reading the field, so a label that has a name but no cached key
        // yet still counts as keyed, and the key gets built and cached as a side effect.
        if (this.getKey() != null)
        {
            result = true;
        }
        else
        {
            result = false;
        }
        return result;
    }

    /*
     * @see org.lannorio.ui.faces.IViewElement#hasParentElement()
     */
    @Override
    public boolean hasParentElement()
    {
        boolean result;

        if (this.parent != null)
        {
            result = true;
        }
        else
        {
            result = false;
        }
        return result;
    }

    /**
     * Executed when instance is created.
     */
    private void initAttributes()
    {
        this.eventListeners = new WeakEventListenerCollection();
        this.key = null;
    }

    /**
     * Initializes the event processors from given controller.
     * @param controller
     *            source of event processors.
     */
    protected void initEventProcessors(final IController controller)
    {
        // no event processors for labels
    }

    /*
     * @see org.lannorio.ui.faces.control.controls.label.ILabel#isViewable()
     */
    @Override
    public boolean isViewable()
    {
        boolean result;

        // Reflects only this component's own visible flag, not whether its ancestors are showing.
        result = this.isVisible();
        return result;
    }

    /*
     * @see org.lannorio.ui.faces.IViewElement#refreshInfo()
     */
    @Override
    public void refreshInfo()
    {
        // nothing to do by default
    }

    /*
     * @see org.lannorio.ui.faces.IViewElement#registerAsChild(org.lannorio.ui.faces.IViewElement)
     */
    @Override
    public void registerAsChild(final IViewElement parent)
            throws IllegalArgumentException
    {
        // A null parent is rejected; registering again replaces the previous parent without any
        // notification.
        Assertions.assertNotNull("parent", parent);
        this.parent = parent;
    }

    /*
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        String result;

        result = FacesUtilities.toString(this);
        return result;
    }

    /*
     * @see org.lannorio.ui.faces.IViewElement#unregisterAsChild()
     */
    @Override
    public void unregisterAsChild()
    {
        this.parent = null;
    }

    /*
     * @see org.lannorio.app.context.IContextProvider#getContext()
     */
    @Override
    public ISwingContext getContext()
    {
        ISwingContext result;

        // Every context lookup in this class goes through here, so the controller's context must
        // be an ISwingContext.
        result = (ISwingContext)this.controller.getContext();
        return result;
    }

    /*
     * @see org.lannorio.ui.faces.IViewElement#getContextMenu()
     */
    @Override
    public ContextMenu getContextMenu()
    {
        return this.contextMenu;
    }

    /*
     * @see org.lannorio.ui.faces.control.controls.label.ILabel#getControlTip()
     */
    @Override
    public String getControlTip()
    {
        String result;

        result = this.getToolTipText();
        return result;
    }

    /*
     * @see org.lannorio.ui.faces.IViewElement#getEventListeners()
     */
    @Override
    public IEventListenerCollection getEventListeners()
    {
        IEventListenerCollection result;

        result = this.eventListeners;
        return result;
    }

    /*
     * @see org.lannorio.ui.faces.IViewElement#getId()
     */
    @Override
    public String getId()
    {
        String result;

        result = this.getName();
        return result;
    }

    /*
     * @see org.lannorio.ui.faces.IViewElement#getKey()
     */
    @Override
    public IKey getKey()
    {
        // Lazy build: with the name "title" the key becomes Key(SwingLabel.class, "title"); with
        // no name the result stays null and the build is retried on the next call.
        if (this.key == null)
        {
            final String NAME = this.getName();
            if (StringUtilities.hasContent(NAME))
            {
                this.key = new Key<>(this.getClass(), NAME);
            }
        }
        return this.key;
    }

    /*
     * @see org.lannorio.ui.faces.IViewElement#getParentElement()
     */
    @Override
    public IViewElement getParentElement()
    {
        IViewElement result;

        result = this.parent;
        return result;
    }

    /*
     * @see org.lannorio.value.IValueProvider#getValue()
     */
    @Override
    public String getValue()
    {
        String result;

        result = this.getText();
        return result;
    }

    /*
     * @see org.lannorio.ui.faces.IViewElement#getZ()
     */
    @Override
    public int getZ()
    {
        int result;
        final Container PARENT;

        PARENT = this.getParent();
        if (PARENT == null)
        {
            // A label that is not in any container reports z order 0.
            result = 0;
        }
        else
        {
            result = PARENT.getComponentZOrder(this);
        }
        return result;
    }

    /*
     * @see org.lannorio.ui.faces.IViewElement#setContextMenu(org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu)
     */
    @Override
    public void setContextMenu(final ContextMenu value)
    {
        // Compares references, so an equal but distinct menu still replaces the old one and fires
        // a change.
        if (this.contextMenu != value)
        {
            final ContextMenu OLD_VALUE;

            OLD_VALUE = this.contextMenu;
            this.contextMenu = value;
            this.firePropertyChange("contextMenu", OLD_VALUE, value);
        }
    }

    /*
     * @see org.lannorio.ui.faces.control.controls.label.ILabel#setControlTip(java.lang.String)
     */
    @Override
    public void setControlTip(final String value)
    {
        final String OLD_VALUE;

        OLD_VALUE = this.getToolTipText();
        // Skips both the update and the event when the tip is unchanged, so listeners see only
        // real changes.
        if (!ValueUtilities.areEqual(OLD_VALUE, value))
        {
            this.setToolTipText(value);
            this.firePropertyChange("controlTip", OLD_VALUE, value);
        }
    }

    /*
     * @see org.lannorio.ui.faces.IViewElement#setId(java.lang.String)
     */
    @Override
    public void setId(final String value)
            throws IllegalArgumentException
    {
        // A null or empty id throws IllegalArgumentException before anything is changed.
        Assertions.assertHasContent("value", value);
        // Calls super.setName because the overridden setName forwards here, and calling it would
        // recurse without end.
        super.setName(value);
        // Drops the cached key so the next getKey builds it from the new name.
        this.key = null;
        // Rebinds event processors for the new id; the hook is empty here but may be overridden in
        // this package.
        this.initEventProcessors(this.controller);
    }

    /*
     * @see java.awt.Component#setName(java.lang.String)
     */
    @Override
    public void setName(final String value)
    {
        // Routes every name change through setId, so setName with a null or empty value throws
        // instead of clearing the name.
        this.setId(value);
    }

    /*
     * @see org.lannorio.ui.faces.control.controls.label.ILabel#getTextAlignment()
     */
    @Override
    public ContentAlignment getTextAlignment()
    {
        ContentAlignment result;

        // Only the horizontal part is represented, so the result is always a Middle value; LEFT,
        // LEADING and TRAILING all report MiddleLeft.
        switch (this.getHorizontalAlignment())
        {
        case JLabel.RIGHT:
        {
            result = ContentAlignment.MiddleRight;
            break;
        }
        case JLabel.CENTER:
        {
            result = ContentAlignment.MiddleCenter;
            break;
        }
        default:
            // treat all other alignment values like left.
            result = ContentAlignment.MiddleLeft;
        }
        return result;
    }

    /*
     * @see org.lannorio.ui.faces.control.controls.label.ILabel#setTextAlignment(org.lannorio.structure.ContentAlignment)
     */
    @Override
    public void setTextAlignment(final ContentAlignment value)
    {
        final ContentAlignment OLD_VALUE = this.getTextAlignment();
        // A null value is ignored. The comparison uses the derived Middle value, so for a
        // right-aligned label a call with TopRight (old MiddleRight) sets RIGHT again and still
        // fires "textAlignment".
        if ((value != null) && (OLD_VALUE != value))
        {
            int horizontalAlignment;

            switch (value)
            {
            case BottomRight:
            case MiddleRight:
            case TopRight:
            {
                horizontalAlignment = JLabel.RIGHT;
                break;
            }
            case BottomCenter:
            case MiddleCenter:
            case TopCenter:
            {
                horizontalAlignment = JLabel.CENTER;
                break;
            }
            default:
                // treat all other alignment values like left.
                horizontalAlignment = JLabel.LEFT;
            }
            this.setHorizontalAlignment(horizontalAlignment);
            this.firePropertyChange("textAlignment", OLD_VALUE, value);
        }
    }

    /*
     * @see org.lannorio.value.IValueReceiver#setValue(java.lang.Object)
     */
    @Override
    public void setValue(final Object value)
    {
        final Object OLD_VALUE;

        OLD_VALUE = this.getText();
        if (!ValueUtilities.areEqual(OLD_VALUE, value))
        {
            // The value must be a String or null; any other type throws ClassCastException.
            this.setText((String)value);
            this.firePropertyChange("value", OLD_VALUE, value);
        }
    }

    /*
     * @see org.lannorio.ui.faces.control.controls.label.ILabel#setViewable(boolean)
     */
    @Override
    public void setViewable(final boolean value)
    {
        // The framework's viewable flag is simply Swing visibility, so isViewable reads back this
        // value.
        this.setVisible(value);
    }

    /*
     * @see org.lannorio.ui.faces.IViewElement#setZ(int)
     */
    @Override
    public void setZ(final int value)
    {
        final Container PARENT;

        PARENT = this.getParent();
        if (PARENT != null)
        {
            // Does nothing outside a container; Container.setComponentZOrder throws
            // IllegalArgumentException for an index outside the container's range.
            PARENT.setComponentZOrder(this, value);
        }
    }
}
