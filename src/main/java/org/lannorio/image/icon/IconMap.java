package org.lannorio.image.icon;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.lannorio.collection.model.IndexedListModel;

/**
 * Tracks the largest icon width and height in the map, so a component can reserve room for any of
 * its icons.
 */
public class IconMap<K extends Comparable<K>> extends
        IndexedListModel<K, ImageIcon> {

    /** Declared because class implements Serializable interface. */
    private static final long serialVersionUID = 1L;

    /** The maximum height of all icons. */
    private int height = 0;

    /** The maximum width of all icons. */
    private int width = 0;

    @Override
    protected void processItemsInserted(Object[] iItems, int[] iIndices) {
        for (Object item : iItems) {
            // Maxima only grow on insertion. Each item is cast to Icon, so a non-Icon item throws
            // ClassCastException.
            height = Math.max(height, ((Icon) item).getIconHeight());
            width = Math.max(width, ((Icon) item).getIconWidth());
        }

        // The maxima are updated before delegating, so anything the superclass triggers reads the
        // new values.
        super.processItemsInserted(iItems, iIndices);
    }

    @Override
    protected void processItemsRemoved(Object[] iItems, int[] iIndices) {
        // Removal can shrink the maxima, so they cannot be adjusted incrementally the way
        // insertion adjusts them.
        if (!isEmpty()) {
            // recompute the maxima from the remaining icons
            height = 0;
            width = 0;
            for (Object item : toArray()) {
                height = Math.max(height, ((Icon) item).getIconHeight());
                width = Math.max(width, ((Icon) item).getIconWidth());
            }
        } else {
            // An empty map reports 0x0.
            height = 0;
            width = 0;
        }

        super.processItemsRemoved(iItems, iIndices);
    }

    /**
     * Returns the maximal height needed by this icon map.
     *
     * @return the maximal height needed by this icon map.
     */
    public final int getMinimumHeight() {
        return height;
    }

    /**
     * Returns the maximal dimension needed by this icon map.
     *
     * @return the maximal dimension needed by this icon map.
     */
    public final Dimension getMinimumSize() {
        return new Dimension(width, height);
    }

    /**
     * Returns the maximal width needed by this icon map.
     *
     * @return the maximal width needed by this icon map.
     */
    public final int getMinimumWidth() {
        return width;
    }
}
