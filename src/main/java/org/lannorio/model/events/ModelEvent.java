package org.lannorio.model.events;

import java.util.EventObject;

import org.lannorio.model.content.node.IContentNode;

/**
 * An event to communicate any updated content of the model.
 */
public final class ModelEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	/**
	 * the updated model's old content.
	 */
	private IContentNode oldContent;
	/**
	 * the updated model's new content.
	 */
	private IContentNode newContent;
	
	/**
	 * Creates a new immutable content event instance.
	 * 
	 * @param source
	 * the right event origin
	 * @param oldContent
	 * the model's old content to be associated
	 * @param newContent
	 * the model's new content to be associated
	 * @throws IllegalArgumentException
	 * in case the given source is null
	 */
	public ModelEvent(Object source, IContentNode oldContent, IContentNode newContent)
			throws IllegalArgumentException {
		
		// EventObject rejects a null source with IllegalArgumentException.
		super (source);
		
		// Either content may be null; only the source is checked.
		this.oldContent = oldContent;
		this.newContent = newContent;
	}
	
	/**
	 * Returns the models old content.
	 * 
	 * @return
	 * a instance of <code>IContentNode</code>
	 */
	public IContentNode getOldContent() {
		// May return null.
		return oldContent;
	}
	
	/**
	 * Returns the models new content.
	 * 
	 * @return
	 * a instance of <code>IContentNode</code>
	 */
	public IContentNode getNewContent() {
		// May return null.
		return newContent;
	}
}
