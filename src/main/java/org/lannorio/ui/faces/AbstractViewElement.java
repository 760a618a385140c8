/*
 * Gives view elements an id, a key built on demand from that id, a parent link, a listener
 * collection and an event manager. The constructor runs initAttributes, which creates the listener
 * collection and the event manager; suspendEvents, resumeEvents and handleEvents all delegate to
 * that manager. setId is the only path here that changes the id: it checks the value, drops the
 * cached key and reports the change through processPropertyUpdated, which builds a
 * PropertyUpdatedEvent and passes it on through firePropertyUpdated. The parent is set by
 * registerAsChild and cleared by unregisterAsChild.
 */
package org.lannorio.ui.faces;

import org.lannorio.event.EventManager;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.IEventManager;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.event.PropertyUpdatedEvent;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * This class is the base class for all UIs elements.
 */
public abstract class AbstractViewElement implements IEventManager, IViewElement
{

    /*######################
     * @attributes        #
     ######################*/
    /** The hub for managing the event listeners. */
    protected IEventListenerCollection eventListeners;

    /** The event manager. */
    private EventManager eventManager;

    /** The element's UID. */
    private String id;

    /** The key. */
    private transient IKey key;

    /** The parent element. */
    private IViewElement parent;

    /*#####################
     * @constructors      #
     #####################*/
    /**
     * Default constructor.
     */
    protected AbstractViewElement()
    {
        // initAttributes is overridable and runs before any subclass field initializer. An
        // override must still leave eventListeners and eventManager non-null, or the delegating
        // methods below fail with a NullPointerException.
        this.initAttributes();
    }

    /*####################
     * @implementation   #
     ####################*/
    /**
     * Is called when a property has been updated.
     *
     * @param propertyName The name of the changed property.
     * @param oldValue The previous value.
     * @param newValue The new value.
     */
    protected void processPropertyUpdated(String propertyName,
                                          Object oldValue,
                                          Object newValue)
    {
        // No equality check is made here; the caller decides that something changed. setId does so
        // before calling.
        PropertyUpdatedEvent event = new PropertyUpdatedEvent(this,
                                                              propertyName,
                                                              oldValue,
                                                              newValue);
        // Listeners receive this element as the event source, together with the property name and
        // both values.
        this.firePropertyUpdated(event);
    }

    /*
                                                                                      * javadoc inherited
                                                                                      * @see
                                                                                      * org.lannorio.value.IEntity#dispose()
                                                                                      */
    @Override
    public void dispose()
    {
        // Not in use.
    }

    /*
                                                                                      * javadoc inherited
                                                                                      * @see org.lannorio.event.IEventManager#handleEvents()
                                                                                      */
    @Override
    public final boolean handleEvents()
    {
        // The result comes entirely from the manager created in initAttributes.
        return this.eventManager.handleEvents();
    }

    /*
                                                                                      * javadoc inherited
                                                                                      * @see org.lannorio.value.IEntity#hasKey()
                                                                                      */
    @Override
    public final boolean hasKey()
    {
        // Tests the id, not the key field, because the key is built lazily: an element whose id is
        // set but whose key has not been asked for yet still reports true, matching what getKey
        // would return.
        if(this.id != null) return true;
        return false;
    }

    /*
                                                                                      * javadoc inherited
                                                                                      * @see
                                                                                      * org.lannorio.ui.faces.IViewElement#hasParentElement()
                                                                                      */
    @Override
    public final boolean hasParentElement()
    {
        // Only reflects the link set by registerAsChild; unregisterAsChild makes this false again.
        if(this.parent != null) return true;
        return false;
    }

    /**
     * Initializes the attributes to their default value.
     */
    protected void initAttributes()
    {
        // Each element gets its own collection, so listeners added to one element are not seen by
        // another.
        this.eventListeners = new WeakEventListenerCollection();
        // Every element owns its own manager, so suspending events on one element does not affect
        // another.
        this.eventManager = new EventManager();
        // id and key are reset together, so a key never survives without the id it was built from.
        this.id = null;
        this.key = null;
    }

    /*
                                                                                      * javadoc inherited
                                                                                      * @see
                                                                                      * org.lannorio.ui.faces.IViewElement#registerAsChild(org.
                                                                                      * oasis.ui.faces.IViewElement)
                                                                                      */
    @Override
    public final void registerAsChild(IViewElement parent)
    {
        // A null parent is rejected; detaching goes through unregisterAsChild instead.
        Assertions.assertNotNull("parent", parent);

        // Any earlier parent is simply replaced. Unlike setId, no property event is fired.
        this.parent = parent;
    }

    /*
                                                                                      * javadoc inherited
                                                                                      * @see org.lannorio.event.IEventManager#resumeEvents()
                                                                                      */
    @Override
    public final void resumeEvents()
    {
        this.eventManager.resumeEvents();
    }

    /*
                                                                                      * javadoc inherited
                                                                                      * @see
                                                                                      * org.lannorio.event.IEventManager#resumeEvents(boolean)
                                                                                      */
    @Override
    public final void resumeEvents(boolean force)
    {
        // The force flag is handed straight to the manager, which defines its effect.
        this.eventManager.resumeEvents(force);
    }

    /*
                                                                                      * javadoc inherited
                                                                                      * @see org.lannorio.event.IEventManager#suspendEvents()
                                                                                      */
    @Override
    public final void suspendEvents()
    {
        // Suspend and resume act on the same manager, so calls must be paired on the same element.
        this.eventManager.suspendEvents();
    }

    /*
                                                                                      * javadoc inherited
                                                                                      * @see
                                                                                      * org.lannorio.ui.faces.IViewElement#unregisterAsChild()
                                                                                      */
    @Override
    public final void unregisterAsChild()
    {
        // Only clears the link; no check is made and no event is fired.
        this.parent = null;
    }

    /*######################
     * @get/setter        #
     ######################*/
    /*
                                                                                      * javadoc inherited
                                                                                      * @see org.lannorio.value.IIdentified#getId()
                                                                                      */
    @Override
    public final String getId()
    {
        // null until setId has been called, because initAttributes starts the id as null.
        return this.id;
    }

    /*
                                                                                      * javadoc inherited
                                                                                      * @see org.lannorio.value.IEntity#getKey()
                                                                                      */
    @Override
    public final IKey getKey()
    {
        // The key is built on the first call after an id exists and is cached until setId clears
        // it. getClass() gives the runtime subclass, not this base class, so the key combines the
        // concrete type with the id.
        if(this.key == null && this.id != null)
        {
            this.key = new Key<>(this.getClass(),
                                 this.id);
        }
        // null while no id has been set.
        return this.key;
    }

    /*
                                                                                      * javadoc inherited
                                                                                      * @see
                                                                                      * org.lannorio.ui.faces.IFacesElementEvents#getEventListeners
                                                                                      * ()
                                                                                      */
    @Override
    public final IEventListenerCollection getEventListeners()
    {
        // The live collection is returned, not a copy; IEditorEventSender's default methods add
        // and remove listeners on it directly.
        return this.eventListeners;
    }

    /*
                                                                                      * javadoc inherited
                                                                                      * @see
                                                                                      * org.lannorio.ui.faces.IViewElement#getParentElement()
                                                                                      */
    @Override
    public final IViewElement getParentElement()
    {
        // null when the element has never been registered or was unregistered.
        return this.parent;
    }

    /*
                                                                                      * javadoc inherited
                                                                                      * @see org.lannorio.value.IIdentified#setId(java.lang.String)
                                                                                      */
    @Override
    public final void setId(String value) throws
                                          IllegalArgumentException
    {
        // A null or empty value is rejected, so setId can never reset the id to null; only
        // initAttributes does that.
        Assertions.assertHasContent("value",
                                    value);

        // Setting the same id again is a no-op: no event is fired and the cached key is kept.
        if(!StringUtilities.areEqual(this.id,
                                     value))
        {
            // The old value is captured before the field is overwritten, so the event can report
            // both.
            Object oldValue = this.id;
            this.id = value;
            // Clears the cached key so the next getKey builds it from the new id. For example,
            // after a change from "a" to "b" the key built for "a" is dropped.
            this.key = null;

            // Fired after the field is updated, so listeners that call getId or getKey already see
            // the new id.
            this.processPropertyUpdated("id",
                                        oldValue,
                                        value);
        }
    }

}
