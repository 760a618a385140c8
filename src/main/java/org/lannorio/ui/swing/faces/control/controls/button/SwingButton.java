/*
 * Adapts a Swing JButton to the framework's IButton view-element contract. It tracks its parent
 * element, context menu, icon resource and icon size, and it derives a lookup key from its
 * component name. Commands are wrapped in SwingCommandWrapper and installed as the button's
 * Action. Each setter fires a property change only when the value actually changes. The component
 * name doubles as the id: setName routes through setId, which clears the cached key and re-runs
 * initEventProcessors.
 */
package org.lannorio.ui.swing.faces.control.controls.button;

import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JButton;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.command.ICommand;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.image.ImageResource;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.abstractcommand.IconTextMode;
import org.lannorio.ui.faces.control.controls.button.IButton;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.command.SwingCommandWrapper;
import org.lannorio.ui.swing.faces.control.SwingControlUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

public final class SwingButton extends JButton implements IButton, IContextProvider {

    private static final long serialVersionUID = 1L;

    private ContextMenu contextMenu;

    private IController controller;

    private IEventListenerCollection eventListeners;

    private ImageResource iconResource;

    private IconSize iconSize;

    /**
     * Transient, so it is skipped by serialization; getKey rebuilds it from the name when it is
     * null.
     */
    private transient IKey key;

    private IViewElement parent;

    /**
     * A controller is required because getContext and initEventProcessors depend on it;
     * initAttributes then sets all the other fields to their defaults.
     */
    public SwingButton( final IController controller ) throws IllegalArgumentException {
        Assertions.assertNotNull( "controller", controller );

        this.controller = controller;

        initAttributes();
    }

    @Override
    public void consumeKey( final KeyEvent event ) {

    }

    @Override
    public void activateKey( final int keyCode ) {
        activateKey( keyCode, 0 );
    }

    @Override
    public void activateKey( final int keyCode, final int modifiers ) {
        // The single-argument overload comes here with modifiers 0, meaning no modifier keys.
        SwingControlUtilities.activateKeyExpress( getContext(), this, keyCode, modifiers );
    }

    @Override
    public void dispose() {}

    @Override
    public boolean hasContextMenu() {
        if ( contextMenu != null ) {
            return true;
        }

        return false;
    }

    @Override
    public boolean hasKey() {
        if ( getKey() != null ) {
            return true;
        }

        return false;
    }

    @Override
    public boolean hasParentElement() {
        if ( parent != null ) {
            return true;
        }

        return false;
    }

    protected void initAttributes() {
        contextMenu = null;

        eventListeners = new WeakEventListenerCollection();

        iconResource = null;

        // setIconResource uses this size when it loads an icon, so set the size before the
        // resource.
        iconSize = IconSize.DEFAULT_ICON_SIZE;

        key = null;

        parent = null;
    }

    /**
     * Hook run from setId each time the id changes; it does nothing here.
     */
    protected void initEventProcessors( final IController controller ) {}

    @Override
    public boolean isViewable() {
        return isVisible();
    }

    @Override
    public void registerAsChild( final IViewElement parent ) throws IllegalArgumentException {
        Assertions.assertNotNull( "parent", parent );

        this.parent = parent;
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
    public ICommand getCommand() {
        final Action action = getAction();
        if ( action == null ) {
            return null;
        }

        // Assumes any installed Action is a SwingCommandWrapper, as setCommand installs; an Action
        // set by other means would throw ClassCastException.
        final SwingCommandWrapper commandWrapper = (SwingCommandWrapper)action;

        return commandWrapper.getAction();
    }

    @Override
    public ISwingContext getContext() {
        return (ISwingContext)controller.getContext();
    }

    @Override
    public ContextMenu getContextMenu() {
        return contextMenu;
    }

    @Override
    public String getControlTip() {
        return getToolTipText();
    }

    @Override
    public IEventListenerCollection getEventListeners() {
        return eventListeners;
    }

    @Override
    public ImageResource getIconResource() {
        return iconResource;
    }

    @Override
    public IconSize getIconSize() {
        return iconSize;
    }

    @Override
    public IconTextMode getIconTextMode() {
        // The hide-action-text flag is the only state read, so the result is always Icon or Both.
        if ( getHideActionText() ) {
            return IconTextMode.Icon;
        }

        return IconTextMode.Both;
    }

    @Override
    public String getId() {
        return getName();
    }

    @Override
    public IKey getKey() {
        // Lazily built from the component name; reset whenever the id changes
        if ( key == null ) {
            final String name = getName();

            // A null or empty name leaves the key null, so hasKey returns false and the next call
            // tries again.
            if ( StringUtilities.hasContent( name ) ) {
                key = new Key<>( getClass(), name );
            }
        }

        return key;
    }

    @Override
    public IViewElement getParentElement() {
        return parent;
    }

    @Override
    public int getZ() {
        // The z value is the index in the parent's component z-order; a button without a parent
        // reports 0.
        final Container parent = getParent();

        if ( parent == null ) {
            return 0;
        }

        return parent.getComponentZOrder( this );
    }

    @Override
    public void setCommand( final ICommand value ) {
        final Action action = getAction();

        Object oldValue;
        boolean equals;

        // With no current action, the value counts as equal only when it is null. Otherwise the
        // wrapped command is compared using equals.
        if ( action == null ) {
            oldValue = null;
            equals = value == null;
        }
        else {
            oldValue = ( (SwingCommandWrapper)action ).getAction();
            equals = oldValue.equals( value );
        }

        if ( !equals ) {
            if ( value == null ) {
                setAction( null );
            }
            else {
                // A new wrapper is built with the current context each time the command changes.
                setAction( new SwingCommandWrapper( getContext(), value ) );
            }

            firePropertyChange( "command", oldValue, value );
        }
    }

    @Override
    public void setContextMenu( final ContextMenu value ) {
        // Reference comparison: setting the same menu again fires no event.
        if ( contextMenu != value ) {
            final Object oldValue = contextMenu;

            contextMenu = value;

            firePropertyChange( "contextMenu", oldValue, value );
        }
    }

    @Override
    public void setControlTip( final String value ) {
        final String oldValue = getToolTipText();

        if ( !ValueUtilities.areEqual( oldValue, value ) ) {
            setToolTipText( value );

            firePropertyChange( "controlTip", oldValue, value );
        }
    }

    @Override
    public void setIconResource( final ImageResource value ) {
        if ( !ValueUtilities.areEqual( iconResource, value ) ) {
            final IContext context = getContext();

            final Object oldValue = iconResource;
            iconResource = value;

            try {
                // Loaded at the size held in the iconSize field.
                setIcon( context.getResourcesContext().loadIcon( iconResource, iconSize ) );
            }
            catch ( final MissingResourceException exception ) {
                // A missing resource leaves the button without an icon and reports a warning. The
                // field still keeps the new resource, and the change event still fires.
                setIcon( null );

                context.getNotificationHandler().warn( this, exception );
            }

            firePropertyChange( "iconResource", oldValue, value );
        }
    }

    @Override
    public void setIconSize( final IconSize value ) throws IllegalArgumentException {
        Assertions.assertNotNull( "value", value );

        // Changing the size repaints, but it does not reload the icon that is already set.
        if ( iconSize != value ) {
            final Object oldValue = iconSize;

            iconSize = value;
            repaint();

            firePropertyChange( "iconSize", oldValue, value );
        }
    }

    @Override
    public void setIconTextMode( final IconTextMode value ) throws IllegalArgumentException {
        Assertions.assertNotNull( "value", value );

        final IconTextMode oldValue = getIconTextMode();

        if ( !ValueUtilities.areEqual( oldValue, value ) ) {
            // Icon hides the action text; Both and Text both show it.
            switch ( value ) {
                case Both:
                    setHideActionText( false );
                    break;
                case Icon:
                    setHideActionText( true );
                    break;
                case Text:
                    setHideActionText( false );
                    break;
                default:
                    throw new IllegalArgumentException( "value" );
            }

            firePropertyChange( "iconTextMode", oldValue, value );
        }
    }

    @Override
    public void setId( final String value ) throws IllegalArgumentException {
        // The id must have content. Unlike the other setters, this one fires no property change of
        // its own.
        Assertions.assertHasContent( "value", value );

        // Calls the superclass directly, because this class's setName calls setId and would
        // recurse.
        super.setName( value );

        // Clears the cached key so that the next getKey builds it from the new name.
        key = null;

        initEventProcessors( controller );
    }

    @Override
    public void setName( final String name ) {
        // Routes Swing's name through setId, so an empty name throws and the key is reset.
        setId( name );
    }

    @Override
    public void setViewable( final boolean viewable ) {
        setVisible( viewable );
    }

    @Override
    public void setZ( final int z ) {
        final Container parent = getParent();

        if ( parent != null ) {
            // The order can only be changed when the button is inside a container; otherwise the
            // call does nothing.
            parent.setComponentZOrder( this, z );
        }
    }

}
