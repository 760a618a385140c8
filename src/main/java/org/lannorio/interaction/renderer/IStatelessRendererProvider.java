package org.lannorio.interaction.renderer;

/** Provider of a stateless renderer. */
public interface IStatelessRendererProvider {

  /** @return true if a relevant stateless renderer is available */
  boolean hasRenderer();

  /**
   * Getter for stateless renderer.
   * 
   * @return the (relevant) stateless renderer.
   */
  IStatelessRenderer getRenderer();

}
