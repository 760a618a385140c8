/*
 * A JPanel that acts as a grid container in the faces component model, holding a controller from
 * construction and reaching the Swing context through it. Children are added and removed with
 * plain Swing add and remove calls, and a lookup by id walks the component list that
 * SwingContainerUtilities builds for this panel. The id is the Swing name: setName goes through
 * setId, which validates it and clears the cached key so getKey rebuilds it lazily. Layouters are
 * stored wrapped in a SwingLayouterWrapper and unwrapped again by getLayouter, and event handling
 * is gated by one EventManager that dispose suspends.
 */
package org.lannorio.ui.swing.faces.container.containers.grid;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.event.EventManager;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.containers.grid.IGrid;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.container.layouter.ILayouter;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.container.SwingContainerUtilities;
import org.lannorio.ui.swing.faces.layouter.SwingLayouterWrapper;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/** Swing panel component used as an GRID container.
 */
public final class SwingGrid
    extends JPanel
    implements
        IContextProvider,
        IGrid {
    
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Must not be null and is set only in the constructor; getContext and initInstance both read
     * the context from it.
     */
    private IController controller;
    
    /**
     * Created fresh in initAttributes and handed out by getEventListeners, so rerunning
     * initAttributes drops every listener registered so far.
     */
    private IEventListenerCollection eventListeners;
    
    /**
     * Backs handleEvents, suspendEvents and resumeEvents, so it must exist before any of them is
     * called; the constructor ensures this by calling initAttributes.
     */
    private EventManager eventManager;
    
    /**
     * Null means not built yet or cleared by setId; getKey fills it on demand, and being transient
     * it is not serialized with the panel.
     */
    private transient IKey key;
    
    /**
     * The faces parent set by registerAsChild, independent of the Swing parent that getZ and setZ
     * use.
     */
    private IViewElement parent;


    /** Creates a new instance of type
     *  {@link SwingGrid}.
     * 
     * @param   controller      the value {@link #controller}
     *                          will be set to.
     * 
     * @throws  IllegalArgumentException
     *          If the {@code controller} is {@code null}.
     */
    public SwingGrid( final IController controller )
            throws IllegalArgumentException {
        // JPanel's no-argument constructor installs a FlowLayout, which is not a
        // SwingLayouterWrapper, so getLayouter throws UnsupportedOperationException until
        // setLayouter has been called.
        super();
        
        Assertions.assertNotNull( "controller", controller );
        
        this.controller = controller;
        
        // Runs after the controller is stored and before anything can reach the event manager or
        // the key.
        initAttributes();
    }
    
    /** @see    IComponent#consumeKey(KeyEvent)    
     */
    @Override
    public void consumeKey(
                final KeyEvent event )
            {
    }

    /** {@inheritDoc}*/
    @Override
    public void addSubComponent(
                final IUiComponent component,
                final ILayoutConstraint constraints )
            throws IllegalArgumentException {
        Assertions.assertNotNull( "component", component );
        
        // The component must also be a java.awt.Component, or the cast throws ClassCastException;
        // the constraints object goes unchanged to the current Swing layout manager.
        add( (Component) component, constraints );
    }    

    /** {@inheritDoc}
     */
    @Override
    public void dispose() {
        // Only event handling is stopped; children, parent and controller stay in place.
        suspendEvents();
    }    

    @SuppressWarnings( "unchecked" )
    @Override
    public <C extends IUiComponent> C findSubComponent( final String id ) {
        // The first entry, in the order dumpComponentTree returns, whose name equals id is
        // returned; entries with a null name are skipped, so a null id never matches. The cast to
        // C is unchecked, so a wrong type only fails at the caller.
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
        // Calling getKey can build and cache the key as a side effect.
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
        // Counts every Swing child, including ones that getSubComponents would filter out.
        if ( getComponentCount() > 0 ) {
            return true;
        }
        
        return false;
    }

    /** @see    IComponent#initAttributes()
     */
    protected void initAttributes() {
        eventListeners = new WeakEventListenerCollection();
        eventManager = new EventManager();
        
        // Left null so that getKey builds it from the name on first use.
        key = null;
    }

    /** @param   context         the context to which the element
     *                          belongs.
     */
    protected void initComponent( final ISwingContext context ) {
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
     * Order: context from the controller, then component setup, then keys, then refreshState.
     */
    protected void initInstance() {
        ISwingContext context = (ISwingContext) controller.getContext();
        initComponent( context );
        initKeys( context );
        
        refreshState();
    }

    /** @param   context         the context to which the element
     *                          belongs.
     */
    protected void initKeys( final ISwingContext context ) {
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
        // A null parent is rejected; any earlier parent is replaced without notice.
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

    /** @see    IComponent#getContext()
     */
    @Override
    public ISwingContext getContext() {
        // The controller's context must be an ISwingContext, or this cast throws
        // ClassCastException.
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
         // The key stays null while the name has no content, so hasKey is false until an id is
         // set; after setId("main") it becomes Key(SwingGrid.class, "main") and stays cached until
         // the next setId.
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
        LayoutManager layoutManager = getLayout();

        // Null when layout is off, the wrapped layouter when setLayouter put one in, and an
        // exception for any other Swing layout manager.
        if ( layoutManager == null ) {
            return null;
        }
        
        if ( layoutManager instanceof SwingLayouterWrapper ) {
            return ((SwingLayouterWrapper) layoutManager).getLayouter();
        }
        
        throw new UnsupportedOperationException();
    }

    /** @see    IViewElement#getParentElement()
     */
    @Override
    public IViewElement getParentElement() {
        return parent;
    }

    @Override
    public int getSubComponentCount() {
        return getComponentCount();
    }
    
    @Override
    public Collection<IUiComponent> getSubComponents() {
        int componentCount = getComponentCount();
        
        // Returns null rather than an empty collection when there are no Swing children at all.
        return componentCount > 0
            ? CollectionUtilities.filterAndMap(
                item -> IUiComponent.class.isInstance( item ),
                item -> (IUiComponent) item,
                getComponents() )
            : null;
    }   
    
    @Override
    public int getZ() {
        // The z value is the index in the Swing parent's z-order; with no parent it is reported as
        // 0.
        Container parent = this.getParent();

        if ( parent == null ) {
            return 0;
        }

        return parent.getComponentZOrder( this );
    }    
    
    /** @see    IComponent#setId(String)
     */
    @Override
    public void setId(
                final String value )
            throws IllegalArgumentException {
        Assertions.assertHasContent( "value", value );
        
        // super.setName is used because this class's setName calls setId, which would recurse.
        super.setName( value );
        // Clearing the key makes the next getKey rebuild it from the new name.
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
        if ( value == null ) {
            // A null layouter switches the panel to absolute positioning, and getLayouter then
            // returns null.
            super.setLayout( null );
        }
        else {
            super.setLayout( new SwingLayouterWrapper( value ) );
        }
    }

    @Override
    public void setName(
                final String value )
            {
        // Every Swing name assignment therefore goes through setId's check, so a null or empty
        // name throws IllegalArgumentException.
        setId( value );
    }    
    
    @Override
    public void setZ(
            final int value )
            {
        Container parent = this.getParent();

        // Without a Swing parent the call does nothing.
        if ( parent != null ) {
            parent.setComponentZOrder(
                    this,
                    value );
        }
    }

}
