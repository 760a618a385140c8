/*
 * Keeps the canvas editor settings for a stateful renderer whose value is a collection of canvas
 * components. Initialization creates the settings and refreshes state. setEditorSettings validates
 * its argument and, only when the settings differ, swaps them, refreshes state and fires an update
 * event.
 */
package org.lannorio.ui.faces.control.controls.canvas;

import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.model.entity.EntityUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditorRenderer;
import org.lannorio.ui.faces.control.controls.canvas.settings.CanvasSettings;
import org.lannorio.ui.renderer.AbstractStatefulGuiRenderer;
import org.lannorio.value.Assertions;
import org.lannorio.value.event.PropertyUpdatedEvent;

/**
 * Renderer implementation for {@link ICanvas}es.
 * 
 * @see AbstractPrimaryCanvas
 */
public final class CanvasRenderer
    extends
      AbstractStatefulGuiRenderer<Collection<ICanvasComponent>>
    implements
      IGraphicalEditorRenderer<CanvasSettings, Collection<ICanvasComponent>> { // NOPMD

  private static final long serialVersionUID = 1L;

  private CanvasSettings settings;

  /**
   * {@inheritDoc}
   */
  public CanvasRenderer() {
    super();
  }

  /**
   * {@inheritDoc}
   */
  public CanvasRenderer(IUIContext context) throws IllegalArgumentException {
    super(context, Collection.class, false);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void initInstance(IContext context) {
    super.initInstance(context);

    // The settings are created through the type definition from the context, so an initialized
    // renderer never starts with null settings.
    this.settings = context.getTypeContext()
        .getTypeDefinition(CanvasSettings.class)
        .createInstance(true, true);

    // Refreshed after the settings are assigned, so state is derived from them.
    this.refreshState();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public CanvasSettings getEditorSettings() {
    return settings;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setEditorSettings(CanvasSettings value)
      throws IllegalArgumentException {
    Assertions.assertIsValid("value", context, value);

    // Equal settings leave state untouched and fire no event.
    if (!EntityUtilities.areEqual(context, this.settings, value, true, true)) {
      // The previous settings are kept so the event can report the old value.
      CanvasSettings oldValue = this.settings;
      this.settings = value;

      // State is refreshed before the event fires, so listeners see the new settings applied.
      this.refreshState();
      this.firePropertyUpdated(
          new PropertyUpdatedEvent(this, "editorSettings", oldValue, value));
    }
  }
}
