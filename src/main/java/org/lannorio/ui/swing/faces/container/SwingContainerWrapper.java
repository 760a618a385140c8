/*
 * Adapts an existing, named AWT Container to the IUiContainer view-element interface. Geometry,
 * state, painting, layout and child management are forwarded to that container, while the wrapper
 * keeps the framework-only state itself: a WeakEventListenerCollection, a lazily built key and the
 * parent element. The container's name serves as the id, so the key derived from it is cleared
 * whenever setId renames the container. Layouters are installed on the container inside a
 * SwingLayouterWrapper, the only layout manager getLayouter can turn back into an ILayouter.
 * Lookup by id and listing sub-components throw UnsupportedOperationException, and key events are
 * ignored.
 */
package org.lannorio.ui.swing.faces.container;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Collection;

import javax.swing.JComponent;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.IUiContainer;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.container.layouter.ILayouter;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.layouter.SwingLayouterWrapper;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * This is a wrapper class to make any Swing container available for OasiS.
 */
public final class SwingContainerWrapper implements IUiContainer, IContextProvider {
	/** The Swing container to be wrapped. */
	private Container container;
	
	/* Attributes */
	/** The event listeners. */
	private IEventListenerCollection eventListeners;
	/** The key of the object. */
	private transient IKey key;
	/** The parent of this element. */
	private IViewElement parent;
	
	/**
	 * Creates a new instance with the specified inner {@code container}.
	 * @param container The {@link Container} to be wrapped.
	 * @throws IllegalArgumentException Signals an invalid argument.
	 */
	public SwingContainerWrapper( final Container container ) throws IllegalArgumentException {
		// Both checks run before any state is set, so an unnamed container is rejected: its name
		// becomes the id and the source of the key.
		Assertions.assertNotNull( "container", container );
		Assertions.assertHasContent( "container", container.getName() );
		
		this.container = container;
		
		// Runs after the container is assigned; it creates the listener collection and leaves the
		// key null so getKey builds it on first use.
		initAttributes();
	}
	
	@Override
	public void consumeKey( final KeyEvent keyEvent ) {
		// NOP
	}
	
	@Override
	public void addSubComponent( final IUiComponent component, final ILayoutConstraint constraints ) throws IllegalArgumentException {
		// The component must itself be an AWT Component, or the cast throws ClassCastException;
		// the constraints go unchanged to the container's layout manager as the add constraint
		// object.
		container.add( ( Component )component, constraints );
	}
	
	@Override
	public void dispose() {
		// NOP: Nothing to dispose.
	}
	
	@Override
	public void doLayout() {
		container.doLayout();
	}
	
	@Override
	public <C extends IUiComponent> C findSubComponent( final String id ) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public boolean hasKey() {
		// Goes through getKey rather than the field, so asking this may build and cache the key as
		// a side effect.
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
		if( container.getComponentCount() > 0 ) {
			return true;
		}
		return false;
	}
	
	/**
	 * Initializes the attributes of the component.
	 */
	protected void initAttributes() {
		eventListeners = new WeakEventListenerCollection();
		key = null;
	}
	
	@Override
	public void invalidate() {
		container.invalidate();
	}
	
	@Override
	public boolean isEnabled() {
		return container.isEnabled();
	}
	
	@Override
	public boolean isOpaque() {
		// Only JComponent tracks opacity; plain AWT containers are always reported as opaque, and
		// setOpaque leaves them untouched.
		if( container instanceof JComponent ) {
			return ( ( JComponent )container ).isOpaque();
		} else {
			return true;
		}
	}
	
	@Override
	public boolean isValid() {
		return container.isValid();
	}
	
	@Override
	public void paint( final Graphics graphics ) {
		container.paint( graphics );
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
		// Same precondition as addSubComponent: a component that is not an AWT Component fails on
		// the cast.
		container.remove( ( Component )component );
	}
	
	@Override
	public boolean requestFocusInWindow() {
		return container.requestFocusInWindow();
	}
	
	@Override
	public void unregisterAsChild() {
		parent = null;
	}
	
	@Override
	public void validate() {
		container.validate();
	}
	
	@Override
	public Rectangle getBounds() {
		return container.getBounds();
	}
	
	@Override
	public ISwingContext getContext() {
		// The wrapped container must also implement IContextProvider and return an ISwingContext,
		// otherwise one of the two casts throws ClassCastException.
		return ( ISwingContext )( ( IContextProvider )container ).getContext();
	}
	
	@Override
	public IEventListenerCollection getEventListeners() {
		return eventListeners;
	}
	
	@Override
	public Graphics getGraphics() {
		return container.getGraphics();
	}
	
	@Override
	public int getHeight() {
		return container.getHeight();
	}
	
	@Override
	public IKey getKey() {
		// Built lazily from the current name and then cached; a container named "main" yields
		// Key(SwingContainerWrapper.class, "main"). If the name has no content, the key stays null
		// and the next call tries again.
		if( key == null ) {
			final String optionalId = container.getName();
			if( StringUtilities.hasContent( optionalId ) ) {
				key = new Key<>( getClass(), optionalId );
			}
		}
		return key;
	}
	
	@Override
	public ILayouter<?> getLayouter() {
		final LayoutManager layoutManager = container.getLayout();
		// A null layout manager means no layouter; a SwingLayouterWrapper, as installed by
		// setLayouter, is unwrapped, and any other layout manager has no ILayouter form, so the
		// call throws.
		if( layoutManager == null ) {
			return null;
		} else if( layoutManager instanceof SwingLayouterWrapper ) {
			return ( ( SwingLayouterWrapper )layoutManager ).getLayouter();
		} else {
			throw new UnsupportedOperationException();
		}
	}
	
	@Override
	public Point getLocation() {
		return container.getLocation();
	}
	
	@Override
	public Dimension getMaximumSize() {
		return container.getMaximumSize();
	}
	
	@Override
	public Dimension getMinimumSize() {
		return container.getMinimumSize();
	}
	
	@Override
	public String getId() {
		return container.getName();
	}
	
	@Override
	public IViewElement getParentElement() {
		return parent;
	}
	
	@Override
	public Dimension getPreferredSize() {
		return container.getPreferredSize();
	}
	
	@Override
	public Dimension getSize() {
		return container.getSize();
	}
	
	@Override
	public int getSubComponentCount() {
		return container.getComponentCount();
	}
	
	@Override
	public Collection<IUiComponent> getSubComponents() {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public int getWidth() {
		return container.getWidth();
	}
	
	@Override
	public int getX() {
		return container.getX();
	}
	
	@Override
	public int getY() {
		return container.getY();
	}
	
	@Override
	public int getZ() {
		// Without a parent the container counts as depth 0; otherwise the value is its AWT z-order
		// index in the parent, where index 0 is painted on top.
		final Container parent = container.getParent();
		if( parent == null ) {
			return 0;
		} else {
			return parent.getComponentZOrder( container );
		}
	}
	
	@Override
	public void setBounds( final Rectangle value ) {
		container.setBounds( value );
	}
	
	@Override
	public void setEnabled( final boolean value ) {
		container.setEnabled( value );
	}
	
	@Override
	public void setId( final String value ) throws IllegalArgumentException {
		Assertions.assertHasContent( "value", value );
		container.setName( value );
		// The cached key still holds the old name, so it is cleared; the next getKey builds it
		// from the new name.
		key = null;
	}
	
	@Override
	public void setLayouter( final ILayouter<?> value ) {
		// Null removes the layout manager, leaving children at their own bounds; any other
		// layouter is wrapped so getLayouter can return it again.
		if( value == null ) {
			container.setLayout( null );
		} else {
			container.setLayout( new SwingLayouterWrapper( value ) );
		}
	}
	
	@Override
	public void setLocation( final int x, final int y ) {
		container.setLocation( x, y );
	}
	
	@Override
	public void setLocation( final Point value ) {
		container.setLocation( value );
	}
	
	@Override
	public void setMaximumSize( final Dimension value ) {
		container.setMaximumSize( value );
	}
	
	@Override
	public void setMinimumSize( final Dimension value ) {
		container.setMinimumSize( value );
	}
	
	@Override
	public void setOpaque( final boolean value ) {
		if( container instanceof JComponent ) {
			( ( JComponent )container ).setOpaque( value );
		}
	}
	
	@Override
	public void setPreferredSize( final Dimension value ) {
		container.setPreferredSize( value );
	}
	
	@Override
	public void setSize( final Dimension value ) {
		container.setSize( value );
	}
	
	@Override
	public void setSize( final int width, final int height ) {
		container.setSize( width, height );
	}
	
	@Override
	public void setZ( final int value ) {
		// Z-order only exists relative to a parent, so the call does nothing while the container
		// is detached; with a parent, the value must be a valid index in it or AWT rejects it.
		final Container parent = container.getParent();
		if( parent != null ) {
			parent.setComponentZOrder( container, value );
		}
	}
	
}
