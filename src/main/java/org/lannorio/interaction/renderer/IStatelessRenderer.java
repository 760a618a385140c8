package org.lannorio.interaction.renderer;

/**
 * Base interface for stateless (text) renderers. <br/>
 * <br/>
 * Text renderers represent data as plain text.
 */
public interface IStatelessRenderer extends IRenderer {

  /** @see IStatefulRenderer#toDescription() */
  String toDescription(final Object value);

  /** @see IStatefulRenderer#toText() */
  String toText(final Object value);

}
