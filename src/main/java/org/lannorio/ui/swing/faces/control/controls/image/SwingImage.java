package org.lannorio.ui.swing.faces.control.controls.image;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.Transient;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import org.lannorio.app.context.IContext;
import org.lannorio.event.EventManager;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.IEventManager;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.image.ImageResource;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.SizeMode;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.image.IImage;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.action.SwingActionUtilities;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * 
 * A control for an image.
 * 
 */
public final class SwingImage extends JPanel implements IEventManager, IImage
{
    /**
     * A JPanel that shows an ImageComponent either directly or inside a JScrollPane, in both cases
     * in the BorderLayout center. Key and context-menu handling run only while the EventManager
     * reports handleEvents as true.
     */
    private static final long serialVersionUID = 1L;
    
    // --------------------------------------------------------------------
    // Section - Inner Classes
    // --------------------------------------------------------------------
    
    /**
     * 
     * A swing component for images that can display an image either centered
     * or at its top left corner.
     * 
     */
    private final class ImageComponent extends JComponent
    {
        /**
         * Draws one AWT Image according to its SizeMode and derives its own minimum, preferred and
         * maximum sizes from that image. It forwards popup triggers to the enclosing SwingImage.
         */
        private static final long serialVersionUID = 1L;
        
        // ---------------------------------------------------------------------
        // Section - Fields
        // ---------------------------------------------------------------------
        
        /**
         * The image to draw.
         */
        private Image image;
        
        /**
         * The image drawing mode.
         */
        private SizeMode sizeMode;
        
        // ---------------------------------------------------------------------
        // Section - Constructors
        // ---------------------------------------------------------------------
        
        /**
         * Initializes a new instance of the {@link ImageComponent} class.
         */
        ImageComponent()
        {
            image = null;
            sizeMode = DEFAULT_SIZE_MODE;
            // Enabling mouse events makes processMouseEvent run even when no MouseListener is
            // registered, which the context menu depends on.
            enableEvents(MouseEvent.MOUSE_EVENT_MASK);
        }
        
        // ---------------------------------------------------------------------
        // Section - Methods
        // ---------------------------------------------------------------------
        
        /*
         * (non-Javadoc)
         * @see java.awt.Component#processMouseEvent(java.awt.event.MouseEvent)
         */
        @Override
        protected void processMouseEvent(final MouseEvent event)
        {
            boolean callSuperMethod = true;
            
            // Popup triggers are checked on press, release and click because platforms differ in
            // which of these events reports isPopupTrigger.
            if ((event.getID() == MouseEvent.MOUSE_PRESSED)
                || (event.getID() == MouseEvent.MOUSE_RELEASED)
                || (event.getID() == MouseEvent.MOUSE_CLICKED))
            {
                if (event.isPopupTrigger())
                {
                    processContextMenuRequest(event);
                    // A popup trigger ends here, so mouse listeners on this component never
                    // receive that event.
                    callSuperMethod = false;
                }
            }
            
            if (callSuperMethod)
            {
                super.processMouseEvent(event);
            }
        }
        
        /*
         * (non-Javadoc)
         * @see javax.swing.JComponent#paint(java.awt.Graphics)
         */
        @Override
        public void paint(final Graphics g)
        {
            // JComponent painting runs first, so the image or placeholder is drawn on top of it.
            super.paint(g);
            
            if (image == null)
            {
                // The white fill is drawn whether or not the component is opaque; only the red
                // cross depends on opacity.
                final Color prevColor = g.getColor();
                
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, getWidth(), getHeight());
                
                if (isOpaque())
                {
                    g.setColor(Color.RED);
                    g.drawLine(0, 0, getWidth(), getHeight());
                    g.drawLine(0, getHeight(), getWidth(), 0);
                }
                
                // Restores the color so later painting with this Graphics is unaffected.
                g.setColor(prevColor);
            }
            else
            {
                switch (sizeMode)
                {
                    case CenterImage:
                        
                        // Spare space is split evenly: a 200x100 area with an 80x40 image draws at
                        // (60, 30). A larger image gets negative offsets and is cropped on all
                        // sides.
                        g.drawImage(image, (getWidth() - image.getWidth(null)) / 2,
                            (getHeight() - image.getHeight(null)) / 2, null);
                        break;
                    
                    case Normal:
                        
                        g.drawImage(image, 0, 0, null);
                        break;
                    
                    // All modes other than CenterImage, including AutoSize and Reduce, draw from
                    // the top left corner. Those two modes only change the size limits below.
                    default:
                        
                        g.drawImage(image, 0, 0, null);
                        break;
                }
            }
        }
        
        /*
         * (non-Javadoc)
         * @see javax.swing.JComponent#getMaximumSize()
         */
        @Override
        @Transient
        public Dimension getMaximumSize()
        {
            Dimension result;
            
            // With no image, the JComponent defaults apply for all three sizes.
            if (image == null)
            {
                result = super.getMaximumSize();
            }
            else
            {
                switch (sizeMode)
                {
                    case AutoSize:
                        // AutoSize caps growth at the image's own size, while every other mode
                        // lets the layout stretch the component without limit.
                        result = new Dimension(image.getWidth(null), image.getHeight(null));
                        break;
                    
                    default:
                        result = StructureDefaults.maxDimension();
                        break;
                }
            }
            
            return result;
        }
        
        /*
         * (non-Javadoc)
         * @see javax.swing.JComponent#getMinimumSize()
         */
        @Override
        @Transient
        public Dimension getMinimumSize()
        {
            Dimension result;
            
            if (image == null)
            {
                result = super.getMinimumSize();
            }
            else
            {
                switch (sizeMode)
                {
                    // Reduce allows shrinking to nothing, which cuts off the image. Other modes
                    // keep at least the full image size.
                    case Reduce:
                        result = StructureDefaults.emptyDimension();
                        break;
                    
                    default:
                        result = new Dimension(image.getWidth(null), image.getHeight(null));
                        break;
                }
            }
            
            return result;
        }
        
        /*
         * (non-Javadoc)
         * @see javax.swing.JComponent#getPreferredSize()
         */
        @Override
        @Transient
        public Dimension getPreferredSize()
        {
            Dimension result;
            
            if (image == null)
            {
                result = super.getPreferredSize();
            }
            else
            {
                // The preferred size is always the image size, whatever the mode. Inside a scroll
                // pane it sets the scrollable extent.
                result = new Dimension(image.getWidth(null), image.getHeight(null));
            }
            
            return result;
        }
        
        /**
         * Returns the image drawing mode.
         * 
         * @return The image drawing mode.
         */
        public SizeMode getSizeMode()
        {
            return sizeMode;
        }
        
        /**
         * Sets the image drawing mode to <code>value</code>.
         * 
         * @param value
         *            The new image drawing mode.
         */
        public void setSizeMode(final SizeMode value)
        {
            sizeMode = value;
            // The mode is not validated here; SwingImage.setSizeMode rejects null before calling
            // this.
            repaint();
        }
        
        /**
         * Sets the value of the {@link ImageComponent} to <code>value</code>.
         * 
         * @param value
         *            The new value of the {@link ImageComponent}.
         */
        public void setValue(final Image value)
        {
            // Null clears the image and brings back the placeholder. The preferred size follows
            // the image, so the layout and a scroll pane's extent are revalidated.
            image = value;
            revalidate();
            repaint();
        }
    }
    
    // ---------------------------------------------------------------------
    // Section - Fields
    // ---------------------------------------------------------------------
    
    /**
     * A menu featuring menu items for the image control.
     */
    private ContextMenu contextMenu;
    
    /**
     * The controller that is used to handle user input.
     */
    private IController controller;
    
    /**
     * The listeners that have been added to this component.
     */
    private IEventListenerCollection eventListeners;
    
    /**
     * The event manager of this instance.
     */
    private EventManager eventManager;
    
    /**
     * The image to be displayed.
     */
    private ImageResource imageResource;
    
    /**
     * The key of the panel.
     */
    private transient IKey key;
    
    /**
     * The parent of this element.
     */
    private IViewElement parent;
    
    /**
     * The event processor for key presses.
     */
    private Method keyPressedProcessor;
    
    /**
     * The component that displays the image.
     */
    private ImageComponent imageComponent;
    
    /**
     * The scroll pane that is used to support scrolling.
     */
    private JScrollPane scrollPane;
    
    // ---------------------------------------------------------------------
    // Section - Constructors
    // ---------------------------------------------------------------------
    
    /**
     * Initializes a new instance of the {@link SwingImage} class.
     * 
     * @param controller
     *            The controller that is used to handle user input.
     * @throws IllegalArgumentException
     *             Thrown if <code>controller</code> is null.
     */
    public SwingImage(final IController controller) throws IllegalArgumentException
    {
        // The controller is checked before use because initComponent receives its context.
        Assertions.assertNotNull("controller", controller);
        
        this.controller = controller;
        
        // Attributes must exist before initComponent, which suspends events through the
        // eventManager created in initAttributes.
        initAttributes();
        initComponent(controller.getContext());
    }
    
    // ---------------------------------------------------------------------
    // Section - Methods
    // ---------------------------------------------------------------------
    
    /**
     * Helper method to be called on any mouse event that might indicate that a
     * context menu was requested. It displays the context menu of this
     * {@link SwingImage} if the mouse event indicates that a context menu has
     * been requested.
     * 
     * @param releasingEvent
     *            An event indicating that the context menu should be displayed
     *            (if the event in fact indicates this).
     */
    protected void processContextMenuRequest(final MouseEvent releasingEvent)
    {
        // Ignored while events are suspended.
        if (handleEvents())
        {
            if (contextMenu != null)
            {
                // The menu is adjusted before it is converted into a Swing popup, so the popup
                // reflects the menu after adjustment.
                contextMenu.adjust();
            }
            
            // The popup is placed at the mouse position relative to the component that received
            // the event, which is the inner ImageComponent.
            showContextMenu(releasingEvent.getComponent(), releasingEvent.getX(),
                releasingEvent.getY(), contextMenu);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.image.IImage#consumeKey(java.awt.event.KeyEvent)
     */
    @Override
    public void consumeKey(final KeyEvent event)
    {
        if (handleEvents())
        {
            // The processor is set only through setId, so key presses before an id is set do
            // nothing.
            if (keyPressedProcessor != null)
            {
                try
                {
                    // The processor is invoked reflectively on the controller, with this control
                    // and the event as its two arguments.
                    keyPressedProcessor.invoke(controller, this, event);
                }
                catch (IllegalAccessException | IllegalArgumentException
                    | InvocationTargetException exception)
                {
                    // Any failure, including an exception thrown inside the processor and wrapped
                    // as InvocationTargetException, is reported as fatal rather than propagated.
                    controller.getContext()
                        .getNotificationHandler()
                        .fatalExc(
                            this,
                            exception,
                            NotificationScope.INTERACTION_GLOBAL_LOG,
                            true);
                }
            }
        }
    }
    
    /**
     * Activates the key attached to this control without any modifiers.
     * 
     * @param keyCode
     *            A key code that specifies the key to activate. See the
     *            {@link KeyEvent} class for a set of key code constants.
     */
    @Override
    public void activateKey(final int keyCode)
    {
        activateKey(keyCode, 0);
    }
    
    /**
     * Activates the key attached to this control with the specified modifiers.
     * 
     * @param keyCode
     *            The key code representing the key to activate.
     * @param modifiers
     *            The modifiers constant describing the modifiers to use when
     *            activating the key.
     */
    @Override
    public void activateKey(final int keyCode, final int modifiers)
    {
        SwingControlUtilities.activateKeyExpress((ISwingContext)controller.getContext(),
            this, keyCode, modifiers);
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.image.IImage#dispose()
     */
    @Override
    public void dispose()
    {
        // Dispose only suspends events, which gates key and context-menu handling through
        // handleEvents. Nothing is removed or released.
        suspendEvents();
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.event.IEventManager#handleEvents()
     */
    @Override
    public boolean handleEvents()
    {
        return eventManager.handleEvents();
    }
    
    /**
     * Returns <code>true</code> if this image has a context menu, <code>false</code> otherwise.
     * 
     * @return <code>true</code> if this image has a context menu, <code>false</code> otherwise.
     */
    @Override
    public boolean hasContextMenu()
    {
        if (contextMenu != null)
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * Returns <code>true</code> if this image has a key, <code>false</code> otherwise.
     * 
     * @return <code>true</code> if this image has a key, <code>false</code> otherwise.
     */
    @Override
    public boolean hasKey()
    {
        if (getKey() != null)
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * Returns <code>true</code> if this image has a parent element, <code>false</code> otherwise.
     * 
     * @return <code>true</code> if this image has a parent element, <code>false</code> otherwise.
     */
    @Override
    public boolean hasParentElement()
    {
        if (parent != null)
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * Initializes the attributes of this {@link SwingImage} instance.
     */
    private void initAttributes()
    {
        contextMenu = null;
        eventListeners = new WeakEventListenerCollection();
        eventManager = new EventManager();
        imageResource = null;
        key = null;
        parent = null;
        keyPressedProcessor = null;
    }
    
    /**
     * Initializes the component itself.
     * 
     * @param context
     *            The current application context.
     */
    private void initComponent(final IContext context)
    {
        // Events stay suspended while the child is built and added, and are resumed at the end.
        suspendEvents();
        
        setLayout(new BorderLayout());
        imageComponent = new ImageComponent();
        imageComponent.setName("imageComponent");
        // Placing it in the BorderLayout center makes the image component fill the whole panel.
        add(imageComponent, BorderLayout.CENTER);
        
        resumeEvents();
    }
    
    /**
     * Initializes the event processors.
     * 
     * @param controller
     *            The controller whose event processors to initialize with.
     */
    private void initEventProcessors(final IController controller)
    {
        // The processor is looked up for this control, so it is refreshed each time the id changes
        // through setId.
        final Method eventProcessor = controller.getKeyPressedProcessor(this);
        
        keyPressedProcessor = eventProcessor;
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.image.IImage#isScrollable()
     */
    @Override
    public boolean isScrollable()
    {
        if (scrollPane != null)
        {
            return true;
        }
        
        return false;
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.image.IImage#isViewable()
     */
    @Override
    public boolean isViewable()
    {
        return isVisible();
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.image.IImage#refreshInfo()
     */
    @Override
    public void refreshInfo()
    {
        repaint();
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#registerAsChild(org.lannorio.ui.faces.IViewElement)
     */
    @Override
    public void registerAsChild(final IViewElement parent) throws IllegalArgumentException
    {
        Assertions.assertNotNull("parent", parent);
        
        this.parent = parent;
    }
    
    /**
     * Shows the specified context menu at the specified position relative to the specified
     * component.
     * 
     * @param invoker
     *            The component that determines the coordinates (and therefore the position) at
     *            which the context menu should be displayed.
     * @param x
     *            The horizontal position at which the context menu should be displayed.
     * @param y
     *            The vertical position at which the context menu should be displayed.
     * @param contextMenu
     *            The context menu to show.
     */
    protected void showContextMenu(final Component invoker, final int x, final int y,
        final ContextMenu contextMenu)
    {
        final ISwingContext context = (ISwingContext)controller.getContext();
        final JPopupMenu popupMenu = SwingActionUtilities.toContextMenu(context, contextMenu);
        
        // A missing or empty popup is not shown, so a trigger on an image whose menu yields no
        // items does nothing visible.
        if ((popupMenu != null) && (popupMenu.getComponentCount() != 0))
        {
            popupMenu.show(invoker, x, y);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.event.IEventManager#resumeEvents()
     */
    @Override
    public void resumeEvents()
    {
        eventManager.resumeEvents();
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.event.IEventManager#resumeEvents(boolean)
     */
    @Override
    public void resumeEvents(final boolean force)
    {
        eventManager.resumeEvents(force);
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.event.IEventManager#suspendEvents()
     */
    @Override
    public void suspendEvents()
    {
        eventManager.suspendEvents();
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return FacesUtilities.toString(this);
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.IViewElement#unregisterAsChild()
     */
    @Override
    public void unregisterAsChild()
    {
        parent = null;
    }
    
    // ---------------------------------------------------------------------
    // Section - Properties
    // ---------------------------------------------------------------------
    
    /**
     * {@inheritDoc}
     */
    @Override
    public ContextMenu getContextMenu()
    {
        return contextMenu;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getControlTip()
    {
        return getToolTipText();
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.image.IImage#getEventListeners()
     */
    @Override
    public IEventListenerCollection getEventListeners()
    {
        return eventListeners;
    }
    
    /**
     * {@inheritDoc}<br>
     * <br>
     * Also see documentation of the method this method is overriding.
     */
    @Override
    public String getId()
    {
        return getName();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public IKey getKey()
    {
        if (key == null)
        {
            final String name = getName();
            
            if (StringUtilities.hasContent(name))
            {
                key = new Key<>(getClass(), name);
            }
        }
        
        return key;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public IViewElement getParentElement()
    {
        return parent;
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.image.IImage#getSizeMode()
     */
    @Override
    public SizeMode getSizeMode()
    {
        return imageComponent.getSizeMode();
    }
    
    /**
     * {@inheritDoc}<br>
     * <br>
     * Also see documentation of the method this method is overriding.
     */
    @Override
    public ImageResource getValue()
    {
        return imageResource;
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.image.IImage#getZ()
     */
    @Override
    public int getZ()
    {
        final Container parent = getParent();
        
        if (parent == null)
        {
            // Without an AWT parent 0 is returned, the same value as the front-most position.
            return 0;
        }
        
        return parent.getComponentZOrder(this);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setContextMenu(final ContextMenu value)
    {
        if (contextMenu != value)
        {
            final Object oldValue = contextMenu;
            contextMenu = value;
            firePropertyChange("contextMenu", oldValue, value);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setControlTip(final String value)
    {
        final String oldValue = getToolTipText();
        
        // Compared against the panel's own tip, which the child and scroll pane are kept in line
        // with.
        if (!ValueUtilities.areEqual(oldValue, value))
        {
            setToolTipText(value);
            // The tip is mirrored onto the child and the scroll pane because they cover the panel,
            // and Swing shows the tip of the component under the mouse.
            imageComponent.setToolTipText(value);
            
            if (scrollPane != null)
            {
                scrollPane.setToolTipText(value);
            }
            
            firePropertyChange("controlTip", oldValue, value);
        }
    }
    
    /**
     * {@inheritDoc}<br>
     * <br>
     * Also see documentation of the method this method is overriding.
     */
    @Override
    public void setId(final String value) throws IllegalArgumentException
    {
        // Null or empty ids are rejected. Because setName delegates here, setName throws for them
        // too.
        Assertions.assertHasContent("value", value);
        
        // super.setName is called directly because this class's setName calls back into setId.
        super.setName(value);
        
        // Drops the cached key so the next getKey builds it from the new name.
        key = null;
        // Looks up the key-press processor again for the new id.
        initEventProcessors(controller);
    }
    
    /*
     * (non-Javadoc)
     * @see javax.swing.JComponent#setFont(java.awt.Font)
     */
    @Override
    public void setFont(final Font value)
    {
        // While the JPanel constructor runs, a font is set before imageComponent is assigned.
        // getFont() is still null then, so the child is skipped on that first call.
        if (getFont() != null)
        {
            imageComponent.setFont(value);
            
            if (scrollPane != null)
            {
                scrollPane.setFont(value);
            }
        }
        
        super.setFont(value);
    }
    
    /*
     * (non-Javadoc)
     * @see javax.swing.JComponent#setName(java.lang.String)
     */
    @Override
    public void setName(final String value)
    {
        setId(value);
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.image.IImage#setScrollable(boolean)
     */
    @Override
    public void setScrollable(final boolean value)
    {
        // Proceeds only when the requested state differs from the current one, where scrollable
        // means a scroll pane exists.
        if (((scrollPane != null) == value) == false)
        {
            // Boxed so it can be passed as the old value of the property change.
            final Object oldValue = scrollPane != null;
            
            // Events are suspended while the child moves between containers.
            suspendEvents();
            
            if (value)
            {
                // The image component is taken out of the panel before it becomes the scroll
                // pane's view.
                remove(imageComponent);
                scrollPane = new JScrollPane(imageComponent);
                scrollPane.setName("scrollPane");
                add(scrollPane, BorderLayout.CENTER);
            }
            else
            {
                remove(scrollPane);
                scrollPane.remove(imageComponent);
                scrollPane = null;
                // The image component goes straight back into the BorderLayout center.
                add(imageComponent, BorderLayout.CENTER);
            }
            // The swapped child is laid out and painted at once.
            revalidate();
            repaint();
            
            resumeEvents();
            
            // Listeners are notified only after events have been resumed.
            firePropertyChange("scrollable", oldValue, value);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.image.IImage#setSizeMode(org.lannorio.image.SizeMode)
     */
    @Override
    public void setSizeMode(final SizeMode value) throws IllegalArgumentException
    {
        // Null is rejected here because ImageComponent.setSizeMode accepts any value.
        Assertions.assertNotNull("value", value);
        
        // The mode lives only in the ImageComponent; this control keeps no copy.
        if (imageComponent.getSizeMode() != value)
        {
            final SizeMode oldValue = imageComponent.getSizeMode();
            imageComponent.setSizeMode(value);
            firePropertyChange("sizeMode", oldValue, value);
        }
    }
    
    /**
     * {@inheritDoc}<br>
     * <br>
     * Also see documentation of the method this method is overriding.
     */
    @Override
    public void setValue(final Object value)
    {
        // An equal resource skips reloading. A non-null value that is not an ImageResource fails
        // the cast before the field changes.
        if (!ValueUtilities.areEqual(imageResource, value))
        {
            final IContext context = controller.getContext();
            final Object oldValue = imageResource;
            imageResource = (ImageResource)value;
            
            try
            {
                imageComponent.setValue(context.getResourcesContext().loadImage(imageResource));
            }
            catch (final MissingResourceException exception)
            {
                // A missing resource clears the image so the placeholder is drawn and reports a
                // warning. The new value is still stored and announced.
                imageComponent.setValue(null);
                context.getNotificationHandler().warn(this, exception);
            }
            
            firePropertyChange("value", oldValue, value);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setViewable(final boolean value)
    {
        setVisible(value);
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.image.IImage#setZ(int)
     */
    @Override
    public void setZ(final int value)
    {
        final Container parent = getParent();
        
        // Without an AWT parent the requested order is silently dropped.
        if (parent != null)
        {
            // setComponentZOrder throws IllegalArgumentException for an index outside the parent's
            // component range.
            parent.setComponentZOrder(this, value);
        }
    }
}
