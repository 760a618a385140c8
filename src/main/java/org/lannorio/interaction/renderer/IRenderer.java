package org.lannorio.interaction.renderer;

import java.io.Serializable;
import java.util.Locale;

import org.lannorio.system.IDisposable;
import org.lannorio.system.type.ICloneable;
import org.lannorio.system.type.ITypeProvider;
import org.lannorio.value.event.IPropertyUpdatedEventSender;

/** Base interface for (general) interaction renderers. */
public interface IRenderer extends ICloneable, IDisposable, IPropertyUpdatedEventSender, ITypeProvider, Serializable {

  // -------------------------------------------------------------------------------------------------------------------
  // CONSTANTS
  // -------------------------------------------------------------------------------------------------------------------

  /** {@code Renderer} */
  public static final String RENDERER_POSTFIX = "Renderer";

  // -------------------------------------------------------------------------------------------------------------------
  // renderer
  // -------------------------------------------------------------------------------------------------------------------

  /**
   * Getter for locale.
   * 
   * @return the locale of the renderer's output (or null if this information is not indicated)
   */
  Locale getLocale();

}
