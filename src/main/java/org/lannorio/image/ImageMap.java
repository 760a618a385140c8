package org.lannorio.image;

import java.awt.Dimension;
import java.awt.Image;

import org.lannorio.collection.model.IndexedListModel;

/**
 * A list model of images.
 * 
 * @param <K> The key's type.
 *            
 */
public class ImageMap<K extends Comparable<K>> extends IndexedListModel<K, Image> {

  /**
   * The class' serial version UID for serialisation.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The minimum height of all images.
   */
  private int height = 0;

  /**
   * The minimum width of all images.
   */
  private int width = 0;

  /**
   * {@inheritDoc}
   * <p>
   * Overridden in order to update the minimum size.
   */
  @Override
  protected void processItemsInserted(Object items[], int[] indices) {
    // The "minimum" size is the largest width and height seen, which is the smallest size that
    // fits every image. AWT returns -1 for unknown dimensions, and Math.max keeps the values at 0
    // or above.
    for (Object tempItem : items) {
      height = Math.max(height, ((Image) tempItem).getHeight(null));
      width = Math.max(width, ((Image) tempItem).getWidth(null));
    }

    // The size is updated before listeners are notified, so they read the new value.
    super.processItemsInserted(items, indices);
  }

  /**
   * {@inheritDoc}
   * <p>
   * Overridden in order to recompute the minimum size from the remaining images.
   */
  @Override
  protected void processItemsRemoved(Object items[], int[] indices) {
    // A removal can shrink the maxima, so they are rebuilt from the remaining images. An empty map
    // resets to 0 by 0.
    if (!isEmpty()) {
      height = 0;
      width = 0;
      Object[] tempItems = toArray();
      for (Object tempItem : tempItems) {
        height = Math.max(height, ((Image) tempItem).getHeight(null));
        width = Math.max(width, ((Image) tempItem).getWidth(null));
      }
    }
    else {
      height = 0;
      width = 0;
    }

    super.processItemsRemoved(items, indices);
  }

  /**
   * Gets the minimum height of all images.
   * 
   * @return The minimum height of all images.
   */
  public final int getMinimumHeight() {
    return height;
  }

  /**
   * Gets the minimum size of all images.
   * 
   * @return the minimum size of all images.
   */
  public final Dimension getMinimumSize() {
    return new Dimension(width, height);
  }

  /**
   * Gets the minimum width of all images.
   * 
   * @return The minimum width of all images.
   */
  public final int getMinimumWidth() {
    return width;
  }
}
