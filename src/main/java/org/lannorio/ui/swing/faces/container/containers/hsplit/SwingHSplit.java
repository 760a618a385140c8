/*
 * A JSplitPane that serves as the faces HSPLIT container, holding a top and a bottom component,
 * with the same controller, key, parent and event plumbing as the grid panel. It also keeps the
 * divider at a fixed distance from either the top or the bottom edge, as chosen by splitAlignment.
 * A property listener records user moves of the divider as that distance, a resize listener
 * reapplies it when the height changes, initLayout loads it from a layout provider once the window
 * is open, and saveLayout writes it back. Programmatic moves run with the event manager suspended
 * so the listener does not record them, and splitAlignment must be set before either listener or
 * initLayout uses it.
 */
package org.lannorio.ui.swing.faces.container.containers.hsplit;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JSplitPane;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.event.EventManager;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.containers.hsplit.IHSplit;
import org.lannorio.ui.faces.container.containers.hsplit.layouter.HSplitPosition;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.container.layouter.ILayouter;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.layout.ILayoutProvider;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.container.SwingContainerUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/** Swing panel component used as an HSPLIT container.
 */
public final class SwingHSplit
    extends JSplitPane
    implements
        IContextProvider,
        IHSplit {
    
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Must not be null and is set only in the constructor; getContext and initInstance read the
     * context from it.
     */
    private IController controller;
    
    /**
     * Created fresh in initAttributes and returned by getEventListeners.
     */
    private IEventListenerCollection eventListeners;
    
    /**
     * Gates the divider listener through handleEvents; it is suspended around every
     * setDividerLocation this class makes itself.
     */
    private EventManager eventManager;
    
    /**
     * Built lazily by getKey from class and name, cleared by setId, and not serialized.
     */
    private transient IKey key;
    
    /** Divider distance measured from the edge given by
     *  {@link #splitAlignment}.
     */
    private int manuallySetDividerLocation;
    
    /**
     * The faces parent set by registerAsChild, separate from the Swing parent used for the
     * z-order.
     */
    private IViewElement parent;
    
    /**
     * Height at the last resize event or initLayout, 0 before either. A divider change seen while
     * getHeight differs from it comes from a resize, not from the user.
     */
    private int previousHeight;
    
    /**
     * Null until setSplitAlignment is called; a switch on it would then throw
     * NullPointerException, so it must be set before the divider moves or initLayout runs.
     */
    private HSplitPosition splitAlignment;


    /** Creates a new instance of type
     *  {@link SwingHSplit}.
     * 
     * @param   controller      the value {@link #controller}
     *                          will be set to.
     * 
     * @throws  IllegalArgumentException
     *          If the {@code controller} is {@code null}.
     */
    public SwingHSplit( final IController controller )
            throws IllegalArgumentException {
        // JSplitPane's no-argument constructor gives a horizontal split; the factory switches it
        // to vertical.
        super();    

        Assertions.assertNotNull( "controller", controller );

        this.controller = controller;

        initAttributes();
        // The divider and resize listeners are attached here, so tracking is in place from
        // construction on.
        initComponent( (ISwingContext) controller.getContext() );
    }
    
    /** @see    IComponent#consumeKey(KeyEvent)    
     */
    @Override
    public void consumeKey(
                final KeyEvent event )
            {
    }

    /** {@inheritDoc}
     */
    @Override
    public void addSubComponent(
                final IUiComponent component,
                final ILayoutConstraint constraints )
            throws IllegalArgumentException {
        Assertions.assertNotNull( "component", component );
        
        add( (Component) component, constraints );
    }    

    /** {@inheritDoc}
     */
    @Override
    public void dispose() {
        suspendEvents();
    }    

    @SuppressWarnings( "unchecked" )
    @Override
    public <C extends IUiComponent> C findSubComponent( final String id ) {
        Iterator<Component> iterator = SwingContainerUtilities.dumpComponentTree( this ).iterator();
        
        while ( iterator.hasNext() ) {
            Component item = iterator.next();
            
            if ( item instanceof IUiComponent && item.getName() != null && item.getName().equals( id ) ) {
                return (C) item;
            }
        }
        
        return null;
    }

    protected boolean handleEvents() {
        return eventManager.handleEvents();
    }
    
    /** @see    hasKey()
     */
    @Override
    public boolean hasKey() {
        if ( getKey() != null ) {
            return true;
        }
        
        return false;        
    }

    /** @see    IViewElement#hasParentElement()
     */
    @Override
    public boolean hasParentElement() {
        if ( parent != null ) {
            return true;
        }
        
        return false;        
    }

    @Override
    public boolean hasSubComponents() {
        if ( getSubComponentCount() > 0 ) {
            return true;
        }
        
        return false;
    }

    /** @see    IComponent#initAttributes()
     */
    protected void initAttributes() {
        this.eventListeners = new WeakEventListenerCollection();
        this.eventManager = new EventManager();
        
        this.key = null;
        // Unknown until the UI or initLayout places the divider; resizes before that keep the UI's place.
        this.manuallySetDividerLocation = -1;
    }
    
    protected void initComponent(
            final ISwingContext context )
            {
        // Converts each reported divider location into a distance from the anchored edge and
        // stores it.
        this.addPropertyChangeListener(
                DIVIDER_LOCATION_PROPERTY,

                new PropertyChangeListener() {
                    @Override
                    public void propertyChange(
                            final PropertyChangeEvent event )
                            {
                        // don't react on events while the
                        // resolution is changed because
                        // not manually.
                        if ( handleEvents() && ( previousHeight == getHeight() ) ) {
                            // Top keeps the location as is; every other alignment stores the
                            // distance from the bottom, e.g. height 500 and divider at 380 store
                            // 120.
                            switch ( splitAlignment ) {
                                case Top: { 
                                    manuallySetDividerLocation = ValueUtilities.toInt( (Number) event.getNewValue() );
                                    
                                    break; 
                                }
                                
                                default: { 
                                    manuallySetDividerLocation =
                                        getHeight() - ValueUtilities.toInt( (Number) event.getNewValue() );
                                    
                                    break; 
                                }
                            }
                        }                       
                    }
        });
        
        // When the height changes, the stored distance is applied again so the divider keeps its
        // place relative to the anchored edge.
        this.addComponentListener( new ComponentAdapter() {
            @Override
            public void componentResized(
                        final ComponentEvent e )
                    {
                // Does nothing while the distance is unknown (-1) or the height is unchanged;
                // previousHeight is still updated below.
                if ( manuallySetDividerLocation >= 0 && previousHeight != getHeight() ) {
                    // Suspended so the property change fired by setDividerLocation is not recorded
                    // as a manual move.
                    suspendEvents();

                    switch ( splitAlignment ) {
                        case Top: { 
                            setDividerLocation( Math.max( 0, manuallySetDividerLocation ) );

                            break; 
                        }
                        
                        default: { 
                            // Bottom anchoring: with 120 stored, a resize to 700 puts the divider
                            // at 580; shrinking to 100 would give -20, which is clamped to 0.
                            setDividerLocation( Math.max(
                                    0,
                                    getHeight() - manuallySetDividerLocation) );
                                
                            break; 
                        }
                    }                    
                    
                    resumeEvents();
                }
                
                // Updated after the move, so later divider changes at this height count as manual
                // again.
                previousHeight = getHeight();
            }
        });
    }
    
    /** @see    IComponent#initEventProcessors(IController)
     */
    protected void initEventProcessors(
            final IController controller )
            {
        /* nothing to do here
         */
    }

    /**
     * Order: context, then component setup, then keys, then refreshState. initComponent attaches a
     * new pair of listeners on each call, and the constructor has already called it once.
     */
    protected void initInstance() {
        ISwingContext context = (ISwingContext) controller.getContext();
        initComponent( context );
        initKeys( context );
        
        refreshState();
    }

    protected void initKeys(
            final ISwingContext context )
            {
    }

    /** @see    IHSplit#initLayout(ILayoutProvider,boolean)    
     */
    @Override
    public void initLayout(
                final ILayoutProvider  layoutProvider,
                boolean             windowOpened )
            {
        // Nothing happens, not even the height update, until the window is reported open.
        if ( windowOpened ) {
            if ( layoutProvider != null ) {
                // The UI's place: the split pane's own value is only pushed by the UI after the first paint.
                int defaultValue = getUI().getDividerLocation( this );
                
                // Suspended so the divider moves made below are not recorded by the property
                // listener.
                suspendEvents();

                switch ( splitAlignment ) {
                    case Top: {
                        manuallySetDividerLocation = layoutProvider.getDividerLocation( this, defaultValue );

                        setDividerLocation( manuallySetDividerLocation );

                        break;
                    }

                    default: {
                        // The UI's location is turned into a bottom distance so it has the same
                        // measure as the stored value; with height 600 and the UI at 400 this
                        // gives 200, and a provider value of 150 then places the divider at 450.
                        defaultValue = getHeight() - defaultValue;
                        
                        manuallySetDividerLocation = layoutProvider.getDividerLocation( this, defaultValue );

                        setDividerLocation( getHeight() - manuallySetDividerLocation );

                        break;
                    }
                }
        
                resumeEvents();
            }
            else {
                // Without a provider the current divider is taken over; a negative location,
                // meaning not placed yet, is kept as is, so the resize listener stays inactive.
                manuallySetDividerLocation = splitAlignment == HSplitPosition.Top || getDividerLocation() < 0
                    ? getDividerLocation()
                    : getHeight() - getDividerLocation();
            }
            
            // Sets the baseline so the next divider change at this height is treated as manual.
            previousHeight = getHeight();
        }
    }

    /** {@inheritDoc}
     */
    @Override
    public void refreshState() {
    }

    /** @see    IViewElement#registerAsChild(IViewElement)
     */
    @Override
    public void registerAsChild( final IViewElement parent )
	        throws IllegalArgumentException {
        Assertions.assertNotNull( "parent", parent );
        
        this.parent = parent;
    }
    
    /** {@inheritDoc}
     */
    @Override
    public void removeSubComponent(
                final IUiComponent component )
            throws IllegalArgumentException {
        Assertions.assertNotNull( "component", component );
        
        remove( (Component) component );
    }

    protected void resumeEvents() {
        eventManager.resumeEvents();    
    }
    
    /** @see    IHSplit#saveLayout(ILayoutProvider)
     */
    @Override
    public void saveLayout(
                final ILayoutProvider layoutProvider )
            {
        if ( layoutProvider != null ) {
            // The stored distance is saved as it is, which can still be -1 if no location was ever
            // known.
            layoutProvider.setDividerLocation( this, manuallySetDividerLocation );
        }
    }        
    
    protected void suspendEvents() {
        eventManager.suspendEvents();
    }

    @Override
    public String toString() {
        return FacesUtilities.toString( this );
    }

    /** @see    IViewElement#unregisterAsChild()
     */
    @Override
    public void unregisterAsChild() {
        parent = null;
    }

    /** {@inheritDoc}
     */
    @Override
    public IUiComponent getBottom() {
        // The bottom component must be an IUiComponent or null, or the cast throws
        // ClassCastException.
        return (IUiComponent) super.getBottomComponent();
    }    

    /** @see    IComponent#getContext()
     */
    @Override
    public ISwingContext getContext() {
        return (ISwingContext) controller.getContext();
    }

    /** @see    IComponent#getController()
     */
    @Override
    public IController getController() {
        return controller;
    }

    /** @see    IComponent#getEventListeners()
     */
    @Override
    public IEventListenerCollection getEventListeners() {
         return eventListeners;
    }

    /** @see    IUiComponent#getId()
     */
    @Override
    public String getId() {
        return getName();
    }
    
    /** @see    IComponent#getKey()
     */
    @Override
    public IKey getKey() {
         if ( key == null ) {
            String name = getName();
            
            if ( StringUtilities.hasContent( name ) ) {
                key = new Key<>(
                    getClass(),
                    name );
            }
        }
        
        return key;
    }
    
    /** @see    IComponent#getLayouter()
     */
    @Override
    public ILayouter< ? > getLayouter() {
        // The split pane positions its children itself, so layouters are not supported in either
        // direction.
        throw new UnsupportedOperationException();
    }

    /** @see    IViewElement#getParentElement()
     */
    @Override
    public IViewElement getParentElement() {
        return parent;
    }
    
    /** @see    IHSplit#getSplitAlignment()
     */
    @Override
    public HSplitPosition getSplitAlignment() {
        return splitAlignment;
    }

    @Override
    public int getSubComponentCount() {
        // Only children that are IUiComponent are counted, so Swing helper children do not make
        // hasSubComponents true.
        int count = 0;

        for ( Component item : getComponents() ) {
            if ( item instanceof IUiComponent ) {
                count++;
            }
        }

        return count;
    }
    
    @Override
    public Collection<IUiComponent> getSubComponents() {
        int componentCount = getComponentCount();
        
        // Checks the raw Swing child count, so null comes back only when there are no Swing
        // children at all.
        return componentCount > 0
            ? CollectionUtilities.filterAndMap(
                item -> IUiComponent.class.isInstance( item ),
                item -> (IUiComponent) item,
                getComponents() )
            : null;
    }

    /** {@inheritDoc}
     */
    @Override
    public IUiComponent getTop() {
        return (IUiComponent) super.getTopComponent();
    }    
    
    @Override
    public int getZ() {
        Container parent = this.getParent();

        if ( parent == null ) {
            return 0;
        }

        return parent.getComponentZOrder( this );
    }    
    
    /** {@inheritDoc}
     */
    @Override
    public void setBottom( final IUiComponent value ) {
        // The value must be a java.awt.Component; it replaces the current bottom component.
        super.setBottomComponent( (Component) value );
    }    
    
    /** @see    IComponent#setId(String)
     */
    @Override
    public void setId(
                final String value )
            throws IllegalArgumentException {
        Assertions.assertHasContent( "value", value );
        
        // super.setName avoids the recursion through this class's setName.
        super.setName( value );
        // Clearing the key makes getKey rebuild it from the new name.
        key = null;
        
        /* initialize event processors again because they need to
         * know the id = assigned to them again.
         */
        initEventProcessors( controller );
    }
    
    /** @see    IComponent#setLayouter(ILayouter)
     */
    @Override
    public void setLayouter(
            final ILayouter< ? > value )
            {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setName(
                final String value )
            {
        // Every Swing name change is validated by setId, so a null or empty name throws
        // IllegalArgumentException.
        setId( value );
    }    
    
    /** @see    IHSplit#setSplitAlignment(HSplitPosition)
     */
    @Override
    public void setSplitAlignment(
                final HSplitPosition value )
            throws IllegalArgumentException {
        // A null alignment is rejected, since the divider listeners and initLayout switch on it.
        Assertions.assertNotNull( "value", value );
        
        this.splitAlignment = value;
    }    
    
    /** {@inheritDoc}
     */
    @Override
    public void setTop( final IUiComponent value ) {
        // The value must be a java.awt.Component; it replaces the current top component.
        super.setTopComponent( (Component) value );
    }    

    @Override
    public void setZ(
            final int value )
            {
        Container parent = this.getParent();

        // Without a Swing parent the z-order is left unchanged.
        if ( parent != null ) {
            parent.setComponentZOrder(
                    this,
                    value );
        }
    }

}
