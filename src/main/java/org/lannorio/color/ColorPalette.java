package org.lannorio.color;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.Spliterator;

import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.IntWrapper;

/**
 * Color palette of named colors
 * @see PaletteColor
 */
public class ColorPalette
    implements List<PaletteColor>, Set<PaletteColor>
{
    /**
     * Create a new instance of a color palette
     */
    public ColorPalette()
    {
        // Starts with room for 10 colors; the list and the key index both grow as needed.
        this(10);
    }
    
    /**
     * Create a new instance of a color palette
     * @param size
     *            initial palette capacity
     */
    public ColorPalette(int size)
    {
        // The list keeps palette order, and listIndex maps each key to that color's position in
        // the list. listIndex.get(key).value must always equal the color's list position; add,
        // remove and clear update both together. Keys are unique, so the palette is both a List
        // and a Set.
        this.list = new ArrayList<PaletteColor>(size);
        this.listIndex = new HashMap<String, IntWrapper>(size);
    }

    @Override
    public final boolean add(PaletteColor paletteColor)
    {
        // Always appends; it either returns true or throws, never returns false.
        add(size(), paletteColor);
        return true;
    }

    @Override
    public final void add(int index, PaletteColor paletteColor)
    {
        // Null colors, colors without a key, and colors whose key is already present are all
        // rejected. Duplicates are found by key only, so a color with a new key but an existing
        // RGB value is accepted.
        if (paletteColor == null || !paletteColor.hasKey() ||
            contains(paletteColor))
        {
            if (paletteColor == null || !paletteColor.hasKey())
            {
                throw new IllegalArgumentException("element");
            }
            
            // A duplicate key is reported as an IllegalArgumentException whose cause is an
            // AlreadyExistingItemException for the rejected color.
            throw new IllegalArgumentException("element", new
                                               AlreadyExistingItemException(
                                                   paletteColor));
        }
        
        if (index != this.list.size())
        {
            // An out-of-range index makes the list throw here, before any index entry changes.
            // Otherwise every stored position at or after the insertion point moves up by one.
            this.list.add(index, paletteColor);
            
            /* walk the index and increment any after the inserted item */
            for(IntWrapper tempItem : this.listIndex.values())
            {
                if (tempItem.value >= index)
                {
                    tempItem.value++;
                }
            }
            
            // The new key is stored after the shift so that its own position is not incremented.
            // Example: with a, b, c at 0, 1, 2, inserting d at 1 leaves a at 0, d at 1, b at 2 and
            // c at 3.
            this.listIndex.put(paletteColor.getKey(), new IntWrapper(index));
            
            return;
        }
        
        // Appending at the end shifts nothing, so only the new key is recorded.
        this.list.add(paletteColor);
        this.listIndex.put(paletteColor.getKey(), new IntWrapper(index));
    }

    @Override
    public final boolean addAll(Collection<? extends PaletteColor> c)
    {        
        return addAll(this.list.size(), c);
    }

    @Override
    public final boolean addAll(int index, Collection<? extends PaletteColor> c)
    {
        // Items already present by key are skipped without error. The insertion point advances
        // only for items that are added, so the added colors stay together in their original
        // order. An item in c with the same key as an earlier one is skipped too. A null or
        // keyless item makes add throw, and items added before it stay in place.
        int tempIndex = index;
        boolean result = false;
        
        for(Object tempItem : c)
        {
            if (!contains(tempItem))
            {
                add(tempIndex++, (PaletteColor)tempItem);
                
                result = true;
            }
        }
        
        return result;
    }

    @Override
    public final void clear()
    {
        this.list.clear();
        this.listIndex.clear();
    }
    
    /**
     * Determine if a color exists in the palette
     * @param color
     *            color to test for existence
     * @return color exists in the palette
     */
    public final boolean contains(Color color)
    {
        if (indexOf(color) != -1)
        {
            return true;
        }
        
        return false;
    }

    @Override
    public final boolean contains(Object o)
    {
        // Only a PaletteColor or a String key can match. A java.awt.Color passed as Object is not
        // found, even when contains(Color) would find it.
        if (indexOf(o) != -1)
        {
            return true;
        }
        
        return false;
    }

    /**
     * Determine if the palette color exists in the palette
     * @param paletteColor
     *            paletteColor to test for existence
     * @return palette color exists in the palette
     */
    public final boolean contains(PaletteColor paletteColor)
    {
        if (indexOf(paletteColor) != -1)
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * Determine if the color key exists in the palette
     * @param key
     *            color key to test for existence
     * @return color key exists in the palette
     */
    public final boolean contains(String key)
    {
        if (indexOf(key) != -1)
        {
            return true;
        }
        
        return false;
    }
    
    @Override
    public final boolean containsAll(Collection<?> c)
    {
        // A null collection yields false instead of throwing; an empty one yields true.
        if (c == null)
        {
            return false;
        }
        
        for(Object tempItem : c)
        {
            if (!contains(tempItem))
            {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Return the index of the the specified color in the palette
     * @param color
     *            color to retrieve index for
     * @return index of color-palette color, -1 if the color wasn't found or
     *         was null
     */
    public final int indexOf(Color color)
    {
        /* existence test for null and removal test */
        if (color == null)
        {
            return -1;
        }
        
        // Linear scan in list order; the first match wins when several keys share one color.
        for(int i = 0; i < this.list.size(); i++)
        {
            if (ColorUtilities.compare(this.list.get(i), color) == 0)
            {
                return i;
            }
        }
        
        return -1;
    }

    @Override
    public final int indexOf(Object o)
    {
        if (o instanceof PaletteColor)
        {
            return indexOf((PaletteColor)o);
        }
        else if (o instanceof String)
        {
            return indexOf((String)o);
        }
        
        return -1;
    }

    /**
     * Return the index of the the specified color in the palette
     * @param paletteColor
     *            palette color to retrieve index for
     * @return index of color-palette color, -1 if the color wasn't found or
     *         was null
     */
    public final int indexOf(PaletteColor paletteColor)
    {
        /* null */
        if (paletteColor == null)
        {
            return -1;
        }
        
        // Matching is by key only; the stored color under that key may have a different value.
        return indexOf(paletteColor.getKey());
    }
    
    /**
     * Return the index of the the specified color in the palette
     * @param key
     *            color key to retrieve index for
     * @return index of color-palette color, -1 if the color wasn't found or
     *         was null.
     */
    public final int indexOf(String key)
    {
        IntWrapper tempIndex;
        
        /* existence test for null and removal test */
        if (!StringUtilities.hasContent(key))
        {
            return -1;
        }
        
        tempIndex = this.listIndex.get(key);
        
        if (tempIndex == null)
        {
            return -1;
        }
        
        return tempIndex.value;
    }
    
    @Override
    public final boolean isEmpty()
    {
        return this.list.isEmpty();
    }    
    
    @Override
    public final int lastIndexOf(Object o)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object o)
    {
        int tempIndex = indexOf(o);
        
        if (tempIndex != -1)
        {
            if (remove(tempIndex) != null)
            {
                return true;
            }
        }
        
        return false;
    }
    
    @Override
    public final PaletteColor remove(int index)
    {
        PaletteColor result;
        
        // An invalid index throws here before listIndex is touched. Positions after the removed
        // one move down: removing b from a, b, c moves c from 2 to 1.
        result = this.list.remove(index);
        this.listIndex.remove(result.getKey());
        
        /* fix-up indexing */
        for(IntWrapper tempItem : this.listIndex.values())
        {
            if (tempItem.value > index)
            {
                tempItem.value--;
            }
        }
        
        return result;
    }

    @Override
    public final boolean removeAll(Collection<?> c)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection<?> c)
    {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final PaletteColor set(int index, PaletteColor element)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Spliterator<PaletteColor> spliterator()
    {
        return this.list.spliterator();
    }
    
    @Override
    public final List<PaletteColor> subList(int fromIndex, int toIndex)
    {
        // Views and iterators are read-only; only this class's own add, remove and clear methods
        // change the list, and they also update listIndex.
        return Collections.unmodifiableList(this.list).subList(fromIndex, toIndex);
    }

    @Override
    public final Object[] toArray()
    {
        return this.list.toArray();
    }

    @Override
    public final <T> T[] toArray(T[] a)
    {
        return this.list.toArray(a);
    }
    
    /**
     * Return a palette color by color
     * @param color
     *            java.awt.Color to retrieve
     * @return palette color
     */
    public final PaletteColor get(Color color)
    {
        int tempIndex = indexOf(color);
        
        if (tempIndex == -1)
        {
            return null;
        }
        
        return this.list.get(tempIndex);
    }

    @Override
    public final PaletteColor get(int index)
    {
        return this.list.get(index);
    }
    
    /**
     * Return a palette color by key
     * @param key
     *            key of the color to return
     * @return color identified by key-value
     */
    public final PaletteColor get(String key)
    {
        // Unlike indexOf(String), this performs no content check; an unknown key returns null.
        IntWrapper tempIndex = this.listIndex.get(key);
        
        if (tempIndex == null)
        {
            return null;
        }
        
        return this.list.get(tempIndex.value);
    }
    
    @Override
    public final Iterator<PaletteColor> iterator()
    {
        return Collections.unmodifiableList(this.list).iterator();
    }
    
    @Override
    public final ListIterator<PaletteColor> listIterator()
    {
        return Collections.unmodifiableList(this.list).listIterator();
    }
    
    @Override
    public final ListIterator<PaletteColor> listIterator(int index)
    {
        return Collections.unmodifiableList(this.list).listIterator(index);
    }
    
    @Override
    public final int size()
    {
        return this.list.size();
    }
    
    /** backing list */
    private List<PaletteColor> list;
    
    /** index */
    private Map<String, IntWrapper> listIndex;
    
    /** property color palette */
    public static final String PROPERTY_COLOR_PALETTE = "colorPalette";
}
