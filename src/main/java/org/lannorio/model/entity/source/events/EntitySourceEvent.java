package org.lannorio.model.entity.source.events;

import java.util.Collection;
import java.util.EventObject;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.value.Assertions;

/**
 * The entity source event, that provides information about executed model modifications.
 */
public final class EntitySourceEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	/**
	 * true in case it's only a <b>request</b>.
	 */
	protected boolean isRequest;
	/**
	 * A collection with model modifications.
	 */
	protected Collection<? extends IModelModification> modifications;
	/**
	 * A throwable instance that contains the reason in case of a <b>canceled</b> request.
	 */
	private Throwable troubleInfo;
	
	/**
	 * Creates a new immutable source event instance.
	 * 
	 * @param source
	 * the correct event origin
	 * @param modification
	 * the model modification to be associated
	 * @param isRequest
	 * true in case of a request, otherwise false or in case of an executed modification
	 * @throws IllegalArgumentException
	 * in case the given source or the given modification is null
	 */
	public EntitySourceEvent(Object source, IModelModification modification, boolean isRequest)
			throws IllegalArgumentException {
		
		// The single modification is wrapped into a one-element list so both constructors share
		// the same content check and storage.
		this (source, CollectionUtilities.toList(new IModelModification[]{modification}), isRequest);
	}
	
	/**
	 * Creates a new immutable source event instance.
	 * 
	 * @param source
	 * the correct event origin
	 * @param modifications
	 * the model modifications to be associated
	 * @param isRequest
	 * true in case of a request, otherwise false or in case of an executed modification
	 * @throws IllegalArgumentException
	 * in case the given source or the given modifications are null
	 */
	public EntitySourceEvent(Object source, Collection<? extends IModelModification> modifications,
			boolean isRequest) throws IllegalArgumentException {
		
		super(source);
		
		// An event always carries at least one modification; a null or empty collection is
		// rejected here.
		Assertions.assertHasContent("modifications", modifications);
		
		this.isRequest = isRequest;
		// The collection is stored as given without copying, so later changes to the caller's
		// collection show through getModifications.
		this.modifications = modifications;
		
		// Every event starts uncancelled; only cancel can set this.
		this.troubleInfo = null;
	}

    /**
     * Cancels that request hence preventing the model modifications to be execute. Trouble info is
     * immutable and cannot be erased once set.
     * 
     * @param troubleInfo
     * the non-null information why it was cancelled
     * @throws UnsupportedOperationException
     * in case that  event does not represent a request
     * @throws IllegalArgumentException
     * in case the given trouble information is null
     */
    public void cancel(Throwable troubleInfo) throws UnsupportedOperationException {    
    	// Only requests can be cancelled, since executed modifications cannot be prevented
    	// anymore. This check runs first, so a null troubleInfo on a non-request raises
    	// UnsupportedOperationException rather than IllegalArgumentException.
    	if (!isRequest) {
    		throw new UnsupportedOperationException();
    	}
    	Assertions.assertNotNull("troubleInfo", troubleInfo);
    	
    	// A later cancel replaces the earlier reason. Null is never accepted, so a cancelled event
    	// can never become uncancelled again.
    	this.troubleInfo = troubleInfo;
    }
    
    /**
     * <b>canceled</b> means that this event has been canceled (as a <b>request</b>).
     * 
     * @return
     * true in case this request is canceled and must not further processed
     */
    public boolean isCanceled() {
    	// The cancelled state is derived solely from troubleInfo being set; there is no separate
    	// flag to keep in sync.
    	if (troubleInfo != null) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * Indicator if this instance represent a request or was the modification already executed.
     * 
     * @return
     * true in case this instance represent a model modification request; otherwise has the 
     * modification already executed
     */
    public boolean isRequest() {
    	return isRequest;
    }
    
    /**
     * A collection with model modifications, related to this event.
     * 
     * @return
     * the collection of model modifications
     */
    public Collection<? extends IModelModification> getModifications() {
    	return modifications;
    }
    
	/**
	 * The information why that request has been canceled.
	 * 
	 * @return
	 * a valid throwable instance or null
	 */
	public Throwable getTroubleInfo() {
		return troubleInfo;
	}
}
