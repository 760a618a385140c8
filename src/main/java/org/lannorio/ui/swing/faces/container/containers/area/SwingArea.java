/*
 * Provides a JPanel that is itself a framework area: the panel is the container, so child
 * management, geometry and z-order act on it directly, while a controller supplies the application
 * context. Beside the panel it keeps a listener collection, an EventManager that receives every
 * suspend and resume request, a key cached from the panel's name, and the parent element. Renaming
 * through setName or setId clears the key and reruns initEventProcessors, and dispose only
 * suspends events. Setup after construction goes through initInstance, which calls the
 * initComponent, initKeys and refreshState hooks in that order.
 */
package org.lannorio.ui.swing.faces.container.containers.area;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.swing.JPanel;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.event.EventManager;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.IEventManager;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.containers.area.IArea;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.container.layouter.ILayouter;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.container.SwingContainerUtilities;
import org.lannorio.ui.swing.faces.layouter.SwingLayouterWrapper;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * This implementation of {@link IArea} makes a new {@link JPanel}
 * available for OasiS.
 */
public final class SwingArea extends JPanel implements IArea, IContextProvider, IEventManager {
	/** The generated class version id. */
	private static final long serialVersionUID = 1L;
	
	/** The controller determining the presenter. */
	private IController controller;
	
	/* Attributes */
	/** The event listeners. */
	private IEventListenerCollection eventListeners;
	/** The event manager. */
	private EventManager eventManager;
	/** The key of the object. */
	private transient IKey key;
	/** The parent of this element. */
	private IViewElement parent;
	
	/**
	 * Creates a new instance with the specified {@code controller}.
	 * @param controller The {@link IController} determining the presenter.
	 * @throws IllegalArgumentException Signals an invalid argument.
	 */
	public SwingArea( final IController controller ) throws IllegalArgumentException {
		// The controller is required because getContext and initInstance both read the application
		// context from it.
		Assertions.assertNotNull( "controller", controller );
		
		this.controller = controller;
		
		// Event forwarding relies on the EventManager created here; handleEvents and the suspend
		// and resume methods use it without a null check.
		initAttributes();
	}
	
	@Override
	public void consumeKey( final KeyEvent keyEvent ) {
		// NOP
	}
	
	@Override
	public void addSubComponent( final IUiComponent component, final ILayoutConstraint constraints ) throws IllegalArgumentException {
		Assertions.assertNotNull( "component", component );
		
		// Null is rejected first; any other component must be an AWT Component, or the cast throws
		// ClassCastException.
		add( ( Component )component, constraints );
	}
	
	@Override
	public void dispose() {
		// Only suspends event handling; children and parent stay attached, and resumeEvents can
		// restart processing.
		suspendEvents();
	}
	
	@Override
	public <C extends IUiComponent> C findSubComponent( final String id ) {
		// Walks the whole tree depth-first, parent before children, starting with this panel
		// itself. The first IUiComponent whose name equals the id is returned, so a named panel is
		// found before an equally named child inside it. Objects.equals makes a null id match the
		// first unnamed IUiComponent.
		for( final Component component : SwingContainerUtilities.dumpComponentTree( this ) ) {
			if( ( component instanceof IUiComponent ) && Objects.equals( component.getName(), id ) ) {
				// The caller chooses C, so a wrong type surfaces as ClassCastException at the call
				// site, not here.
				@SuppressWarnings( "unchecked" )
				final C result = ( C )component;
				return result;
			}
		}
		return null;
	}
	
	@Override
	public boolean handleEvents() {
		return eventManager.handleEvents();
	}
	
	@Override
	public boolean hasKey() {
		if( getKey() != null ) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean hasParentElement() {
		if( parent != null ) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean hasSubComponents() {
		if( getComponentCount() > 0 ) {
			return true;
		}
		return false;
	}
	
	/**
	 * Initializes the attributes of the component.
	 */
	protected void initAttributes() {
		eventListeners = new WeakEventListenerCollection();
		eventManager = new EventManager();
		key = null;
	}
	
	/**
	 * Initializes the inner component.
	 * @param context The context of the application.
	 */
	protected void initComponent( final ISwingContext context ) {
		// NOP
		// Called by initInstance() after the object was instantiated fully.
	}
	
	/**
	 * Initializes the event processors of this instance.
	 * @param controller The controller determining the presenter.
	 */
	protected void initEventProcessors( final IController controller ) {
		// NOP
	}
	
	/**
	 * Initializes the instance after the object was created fully.
	 */
	protected void initInstance() {
		// The context is fetched once and handed to both hooks; refreshState runs last so it sees
		// the component and keys already set up.
		final ISwingContext context = ( ISwingContext )controller.getContext();
		
		initComponent( context );
		
		initKeys( context );
		
		refreshState();
	}
	
	/**
	 * Initializes the inner component keys.
	 * @param context The context of the application.
	 */
	@SuppressWarnings( "unused" )
	protected void initKeys( final ISwingContext context ) {
		// NOP
	}
	
	@Override
	public void refreshState() {
		// NOP: Nothing to refresh.
	}
	
	@Override
	public void registerAsChild( final IViewElement parent ) throws IllegalArgumentException {
		Assertions.assertNotNull( "parent", parent );
		
		this.parent = parent;
	}
	
	@Override
	public void removeSubComponent( final IUiComponent component ) throws IllegalArgumentException {
		Assertions.assertNotNull( "component", component );
		
		remove( ( Component )component );
	}
	
	@Override
	public void resumeEvents() {
		eventManager.resumeEvents();
	}
	
	@Override
	public void resumeEvents( final boolean processSuspendedEvents ) {
		eventManager.resumeEvents( processSuspendedEvents );
	}
	
	@Override
	public void suspendEvents() {
		eventManager.suspendEvents();
	}
	
	@Override
	public String toString() {
		return FacesUtilities.toString( this );
	}
	
	@Override
	public void unregisterAsChild() {
		parent = null;
	}
	
	@Override
	public ISwingContext getContext() {
		return ( ISwingContext )controller.getContext();
	}
	
	@Override
	public IController getController() {
		return controller;
	}
	
	@Override
	public IEventListenerCollection getEventListeners() {
		return eventListeners;
	}
	
	@Override
	public String getId() {
		return getName();
	}
	
	@Override
	public IKey getKey() {
		if( key == null ) {
			final String optionalId = getName();
			if( StringUtilities.hasContent( optionalId ) ) {
				// Cached until the next rename; a panel named "main" yields Key(SwingArea.class,
				// "main"), and an empty name leaves it null.
				key = new Key<>( getClass(), optionalId );
			}
		}
		return key;
	}
	
	@Override
	public ILayouter<?> getLayouter() {
		final LayoutManager layoutManager = getLayout();
		if( layoutManager == null ) {
			return null;
		} else if( layoutManager instanceof SwingLayouterWrapper ) {
			return ( ( SwingLayouterWrapper )layoutManager ).getLayouter();
		} else {
			throw new UnsupportedOperationException();
		}
	}
	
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
		final int count = getComponentCount();
		final List<IUiComponent> result;
		if( count > 0 ) {
			// Passes a predicate that keeps IUiComponent instances and a mapper that casts them,
			// so direct children that are not framework components are left out; nested children
			// are not included.
			result = (List<IUiComponent>) CollectionUtilities.filterAndMap(
					( item ) -> IUiComponent.class.isInstance( item ),
					( item ) -> ( IUiComponent )item,
					getComponents() );
		} else {
			// No children gives null, not an empty collection, so callers must check for null.
			result = null;
		}
		return result;
	}
	
	@Override
	public int getZ() {
		final Container parent = getParent();
		if( parent == null ) {
			return 0;
		} else {
			// Reports the panel's AWT z-order index in its parent, or 0 when it has no parent.
			return parent.getComponentZOrder( this );
		}
	}
	
	@Override
	public void setId( final String value ) throws IllegalArgumentException {
		Assertions.assertHasContent( "value", value );
		
		// Calls super.setName because this class overrides setName to delegate here; calling the
		// override would recurse without end.
		super.setName( value );
		key = null;
		// Event processors are set up again with the new id; the hook is empty in this class.
		initEventProcessors( controller );
	}
	
	@Override
	public void setLayouter( final ILayouter<?> value ) {
		if( value == null ) {
			super.setLayout( null );
		} else {
			super.setLayout( new SwingLayouterWrapper( value ) );
		}
	}
	
	@Override
	public void setName( final String value ) {
		// Every rename, including Swing code calling setName, passes through setId, so a name
		// without content is rejected and the key is reset.
		setId( value );
	}
	
	@Override
	public void setZ( final int value ) {
		final Container parent = getParent();
		if( parent != null ) {
			// Does nothing while the panel has no parent; otherwise the value must be a valid
			// index in the parent.
			parent.setComponentZOrder( this, value );
		}
	}
	
}
