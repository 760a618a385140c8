package org.lannorio.ui.faces.control.controls.canvas;

import java.awt.Dimension;
import java.awt.Insets;

import org.lannorio.structure.StructureDefaults;

/**
 * Abstract base class for {@link ICanvasViewPort}s which supports lazy
 * initialization and refresh.
 */
public abstract class AbstractCanvasViewPort implements ICanvasViewPort {

  private Insets insets;

  private Dimension size;

  /**
   * Calculates the size.
   * 
   * @return the size
   */
  protected Dimension calculateSize() {
    // The default size is DEFAULT_WIDTH by DEFAULT_HEIGHT, which is 640 by 480.
    return new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
  }

  /**
   * Calculates the insets.
   * 
   * @return the insets
   */
  protected Insets calculateInsets() {
    return StructureDefaults.EMPTY_INSETS;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void refresh() {
    // Only the cached size is cleared. Insets stay cached until setInsets replaces them.
    this.size = null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final int getHeight() {
    return this.getSize().height;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Insets getInsets() {
    // Insets are calculated once and then reused. Passing null to setInsets makes the next call
    // calculate them again.
    if (insets == null) {
      insets = this.calculateInsets();
    }
    return insets;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Dimension getSize() {
    // The size is recalculated only after refresh has cleared it.
    if (size == null) {
      size = calculateSize();
    }
    return size;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final int getWidth() {
    return this.getSize().width;
  }

  /**
   * Sets the insets.
   * 
   * @param value
   *          the value to set
   */
  public final void setInsets(Insets value) {
    this.insets = value;
  }
}
