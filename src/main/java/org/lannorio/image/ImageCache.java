package org.lannorio.image;

import java.awt.Image;

import org.lannorio.collection.cache.ICache;
import org.lannorio.value.ValueUtilities;

/**
 * A cache for images, removing the oldest image when it is full.
 * 
 * @param <K> The key's type.
 *            
 */
public final class ImageCache<K extends Comparable<K>> extends ImageMap<K> implements ICache<K, Image> {

  /**
   * The class' serial version UID for serialisation.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The default cache size.
   */
  public static final int DEFAULT_MAX_CACHE_SIZE = 10;

  /**
   * The minimum allowed cache size.
   */
  private static final int MIN_CACHE_SIZE = 1;

  /**
   * The maximum allowed cache size.
   */
  private static final int MAX_CACHE_SIZE = 100;

  /**
   * The maximum cache size.
   */
  private int maxCacheSize;

  /**
   * Initialises a new instance of the {@link ImageCache} class with default settings.
   */
  public ImageCache() {
    this(DEFAULT_MAX_CACHE_SIZE);
  }

  /**
   * Initialises a new instance of the {@link ImageCache} class with a given maximum cache size.
   * 
   * @param maxCacheSize The maximum numbers of cached images.
   * @throws IllegalArgumentException {@code maxCacheSize} is not within [{@link #MIN_CACHE_SIZE}, {@link #MAX_CACHE_SIZE}].
   */
  public ImageCache(int maxCacheSize) {
    // Sizes outside [MIN_CACHE_SIZE, MAX_CACHE_SIZE], that is 1 to 100, are rejected, so a full
    // cache always has an oldest entry to evict.
    if (!ValueUtilities.isInRange(maxCacheSize, MIN_CACHE_SIZE, MAX_CACHE_SIZE)) {
      throw new IllegalArgumentException("maxCacheSize");
    }

    this.maxCacheSize = maxCacheSize;
  }

  @Override
  public Image offer(K key, Image item) {
    // The nested check reports the key first when both arguments are null.
    if ((key == null) || (item == null)) {
      if (key == null) {
        throw new IllegalArgumentException("key");
      }
      else {
        throw new IllegalArgumentException("item");
      }
    }

    // When full, the oldest entry at index 0 is dropped before appending, so the size stays at
    // maxCacheSize.
    if (size() == maxCacheSize) {
      poll();
    }

    // New items go to the end, which keeps index 0 as the oldest entry.
    addExpress(size, key, item);

    // Reports the new last index; ImageMap uses this to grow the minimum size.
    processItemsInserted(new Object[] {item}, new int[] {this.size - 1});

    return item;
  }

  @Override
  public Image peek() {
    // Returns the oldest entry without removing it.
    return getFirst();
  }

  @Override
  public Image poll() {
    if (isEmpty()) {
      return null;
    }

    Image result = removeExpress(0);

    // new int[1] holds the index 0 of the removed item. It runs after removal, so ImageMap
    // recomputes from the remaining images.
    processItemsRemoved(new Object[] {result}, new int[1]);

    return result;
  }

  @Override
  public int getMaxCacheSize() {
    return maxCacheSize;
  }

  @Override
  public int getMaxCacheSpace() {
    // This cache limits only the number of images, not their space.
    throw new UnsupportedOperationException();
  }
}
