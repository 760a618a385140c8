package org.lannorio.model.content;

import org.lannorio.model.content.node.IContentNode;

/**
 * Content owner interface.
 */
public interface IContentOwner {

  /**
   * Gets a value indicating whether this content owner is owner of a content.
   * 
   * @return True if content owner is owner of a content, false otherwise.
   */
  public abstract boolean hasContent();

  /**
   * Gets the owned content.
   * 
   * @return The owned content. May be null.
   */
  public abstract IContentNode getContent();

  /**
   * Sets the owned content.
   * 
   * @param content
   *          The content to set. May be null.
   */
  public abstract void setContent(IContentNode content);
}
