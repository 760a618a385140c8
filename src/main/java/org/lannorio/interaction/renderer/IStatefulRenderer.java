package org.lannorio.interaction.renderer;

import org.lannorio.value.IValueOwner;
import org.lannorio.value.event.IValueUpdatedEventSender;

/**
 * Base interface for (text) renderers. <br/>
 * <br/>
 * Text renderers represent data as plain text.
 * 
 */
public interface IStatefulRenderer<V> extends IRenderer, IValueOwner<V>, IValueUpdatedEventSender {

  /**
   * Creates a <b>description</b> of the represented data as plain text.
   * 
   * @return the generated description
   */
  String toDescription();

  /**
   * Creates a text representation of the represented data as plain text.
   * 
   * @return the text representation
   */
  String toText();

}
