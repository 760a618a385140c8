package org.lannorio.ui.faces.control.controls.canvas;

import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * Helper class for handling displayed parts (layer, component) in the
 * {@link ICanvasViewPort}.
 */
@Deprecated
public final class Part
    implements
      IKeyOwner<IKey> {

  private ICanvasComponent component;

  private boolean isLocked;

  private int layerCount;

  /**
   * Creates a new instance of {@link Part}
   * 
   * @param component
   *          dispayed component
   * @param layer
   *          layer for component
   * @param isLocked
   *          wheather the part is locked
   */
  public Part(ICanvasComponent component, int layer, boolean isLocked) {
    this.component = component;
    this.isLocked = isLocked;
    // The layer argument is stored as layerCount. PartUtilities treats the lower value as topmost.
    this.layerCount = layer;
  }

  /** {@inheritDoc} */
  @Override
  public boolean hasKey() {
    // Key handling is delegated to the component, so a part built with a null component throws
    // NullPointerException here.
    return component.hasKey();
  }

  /**
   * @return wheather the part is locked
   */
  public boolean isLocked() {
    return isLocked;
  }

  /**
   * @return the component displayed by this part
   */
  public ICanvasComponent getComponent() {
    return component;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IKey getKey() {
    return this.component.getKey();
  }

  /**
   * @return the layer for this part
   */
  public int getLayerCount() {
    return layerCount;
  }

  /**
   * @param value
   *          the value to set
   */
  public void setLayerCount(int value) {
    this.layerCount = value;
  }
}
