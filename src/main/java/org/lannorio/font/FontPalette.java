package org.lannorio.font;

import java.awt.Font;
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

//=========================================================================
/**
 * Provides a collection of unique <code>PaletteFont</code> instances that
 * can be managed as a group.
 *
 */
public class FontPalette implements List<PaletteFont>, Set<PaletteFont> {
    //------------
    // Static Fields
    //------------
    /**
     * Returns the name of the font palette property.
     *
     * @return the name of the font palette property.
     */
    public static final String PROPERTY_FONT_PALETTE = "fontPalette";


    //------------
    // Fields
    //------------
    private List<PaletteFont> list;
    /**
     * Maps each font's key to its position in list. Only add, remove and clear keep this map in
     * step with list, so the value held for a key must always equal that font's index in list.
     */
    private Map<String, IntWrapper> listIndex;


    //------------
    // Constructors
    //------------
    /**
     * Initializes a new instance of the <code>FontPalette</code> class.
     */
    public FontPalette() {
        // Starts with room for 10 fonts.
        this(10);
    }

    /**
     * Initializes a new instance of the <code>FontPalette</code> class
     * that is empty and has the specified initial capacity.
     *
     * @param initialCapacity - the number of fonts that the new list can
     *        initially store.
     *
     * @throws IllegalArgumentException if the <i>initialCapacity</i> is
     *         less than zero.
     */
    public FontPalette(int initialCapacity) {
        // A negative capacity makes the ArrayList constructor throw before the map is created.
        super();
        this.list = new ArrayList<>(initialCapacity);
        this.listIndex = new HashMap<>(initialCapacity);
    }


    //------------
    // Methods
    //------------
    /**
     * Appends the specified font to the palette.
     *
     * @param item - The font to be added to this collection.
     *
     * @return <code>true</code> (as specified by the
     *         <code>Collection.add</code> method)
     *
     * @throws IllegalArgumentException if some property of the specified
     *         font prevents it from being added to this collection.
     */
    @Override
    public final boolean add(final PaletteFont item) {
        this.add(this.size(), item);
        return true;
    }

    /**
     * Inserts the specified font at the specified position in this
     * collection.
     *
     * @param index - the index at which the specified item is to be
     *        inserted.
     * @param item - the item to be inserted.
     */
    @Override
    public final void add(final int index, final PaletteFont item) {
        IntWrapper tempItem;

        // A null font, a font without a key, or a font whose key is already present is rejected.
        // Only the last case carries an AlreadyExistingItemException as the cause.
        if ((item == null) || !item.hasKey() ||
                this.contains(item)) {
            if ((item != null) && item.hasKey()) {
                throw new IllegalArgumentException("item", new AlreadyExistingItemException(item));
            } else {
                throw new IllegalArgumentException("item");
            }
        }

        // Appending needs no reindexing, because no existing font moves.
        if (index == this.list.size()) {
            this.list.add(item);
            this.listIndex.put(item.getKey(), new IntWrapper(index));
        } else {
            // This runs before any index entry changes, so an index outside 0..size makes the list
            // throw with listIndex left as it was.
            this.list.add(index, item);

            // Reindex the items
            for (final Iterator<IntWrapper> items = this.listIndex.values().iterator();
                    items.hasNext();) {
                tempItem = items.next();
                if (tempItem.value >= index) {
                    tempItem.value++;
                }
            }
            // The new entry is stored after the loop so that the loop does not shift it as well.
            this.listIndex.put(item.getKey(), new IntWrapper(index));
        }
    }

    /**
     * Adds all of the fonts in the specified collection to this
     * collection.
     *
     * @param collection - the collection of fonts to be added to this
     *        collection.
     *
     * @return <code>true</code> if the collection changed as a result of
     *         the call.
     *
     * @throws IllegalArgumentException if some property of the
     *         specified collection prevents it from being added to this
     *         collection.
     */
    @Override
    public final boolean addAll(final Collection<? extends PaletteFont> collection) {
        return this.addAll(this.list.size(), collection);
    }

    /**
     * Adds all of the fonts in the specified collection to this
     * collection starting at the specified position.
     *
     * @param index - the position in this collection at which to begin
     *        insertion of the specified collection.
     * @param collection - the collection of fonts to be added to this
     *        collection.
     *
     * @return <code>true</code> if the collection changed as a result of
     *         the call.
     *
     * @throws IllegalArgumentException if some property of the specified
     *         collection prevents it from being added to this collection.
     */
    @Override
    public final boolean addAll(final int index, final Collection<? extends PaletteFont> collection) {
        int tempIndex = index;
        boolean result = false;

        PaletteFont tempItem;

        // Fonts whose key is already present are skipped rather than rejected, and tempIndex only
        // advances for fonts that are added, so added fonts keep their relative order. A duplicate
        // key inside the collection is added once. A null or keyless font still throws from add
        // and leaves the earlier fonts in place.
        for (final Iterator<?> items = collection.iterator(); items.hasNext();) {
            tempItem = (PaletteFont) items.next();
            if (!this.contains(tempItem)) {
                this.add(tempIndex++, tempItem);
                result = true;
            }
        }
        return result;
    }

    /**
     * Removes all of the fonts from this collection.
     */
    @Override
    public final void clear() {
        this.list.clear();
        this.listIndex.clear();
    }

    /**
     * Returns <code>true</code> if this collection contains the specified
     * font.
     *
     * @param font - the font to check for.
     *
     * @return <code>true</code> if this collection contains the specified
     *         font; and <code>false</code> otherwise.
     */
    public final boolean contains(final Font font) {
        // This matches by font text through FontUtilities.compare and ignores keys. A plain Font
        // is only found through this overload, because contains(Object) looks only at PaletteFont
        // and String.
        if (this.indexOf(font) != -1) {
            return true;
        }
        return false;
    }

    /**
     * Returns <code>true</code> if this collection contains the specified
     * item.
     *
     * @param object - the item to check for.
     *
     * @return <code>true</code> if this collection contains the specified
     *         item; and <code>false</code> otherwise.
     */
    @Override
    public final boolean contains(final Object object) {
        // A PaletteFont is looked up by its key and a String is treated as a key. Any other
        // object, including null, is never contained.
        if (this.indexOf(object) != -1) {
            return true;
        }
        return false;
    }

    /**
     * Returns <code>true</code> if this collection contains the specified
     * font.
     *
     * @param paletteFont - the font to check for.
     *
     * @return <code>true</code> if this collection contains the specified
     *         font; and <code>false</code> otherwise.
     */
    public final boolean contains(final PaletteFont paletteFont) {
        if (this.indexOf(paletteFont) != -1) {
            return true;
        }
        return false;
    }

    /**
     * Returns <code>true</code> if this collection contains a font with
     * the specified key.
     *
     * @param key - the key to check for.
     *
     * @return <code>true</code> if this collection contains a font with
     *         the specified key; and <code>false</code> otherwise.
     */
    public final boolean contains(final String key) {
        if (this.indexOf(key) != -1) {
            return true;
        }
        return false;
    }

    /**
     * Returns <code>true</code> if this collection contains all of the
     * items in the specified collection.
     *
     * @param collection - the collection of items to be checked for
     *        containment in this collection.
     *
     * @return <code>true</code> if this collection contains all of the
     *         items in the specified collection.
     */
    @Override
    public final boolean containsAll(final Collection<?> collection) {
        // A null collection gives false. An empty collection gives true.
        if (collection == null) {
            return false;
        }
        final Iterator<?> iterator = collection.iterator();
        Object tempItem;

        while (iterator.hasNext()) {
            tempItem = iterator.next();
            if (!this.contains(tempItem)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the zero based index of the specified font or -1 if this
     * collection does not contain a matching font.
     *
     * @param font - the font to look for.
     *
     * @return zero based index of the specified font or -1 if this
     *         collection does not contain a matching font.
     */
    public final int indexOf(final Font font) {
        // This is a linear scan that returns the first font whose text compares equal, regardless
        // of its key.
        if (font == null) {
            return -1;
        }
        for (int i = 0; i < this.list.size(); i++) {
            if (FontUtilities.compare((Font) this.list.get(i), font) == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the zero based index of the specified item or -1 if this
     * collection does not contain a matching item.
     *
     * @param object - the item to look for.
     *
     * @return zero based index of the specified item or -1 if this
     *         collection does not contain a matching item.
     */
    @Override
    public final int indexOf(final Object object) {
        // Collection callers reach this overload, so lookups through the List and Set interfaces
        // go by key.
        if (object instanceof PaletteFont) {
            return this.indexOf((PaletteFont) object);
        } else if (object instanceof String) {
            return this.indexOf((String) object);
        }
        return -1;
    }

    /**
     * Returns the zero based index of the specified font or -1 if this
     * collection does not contain a matching font.
     *
     * @param paletteFont - the font to look for.
     *
     * @return zero based index of the specified font or -1 if this
     *         collection does not contain a matching font.
     */
    public final int indexOf(final PaletteFont paletteFont) {
        if (paletteFont == null) {
            return -1;
        }
        return this.indexOf(paletteFont.getKey());
    }

    /**
     * Returns the zero based index of the font with the specified key or
     * -1 if this collection does not contain a font with the specified
     * key.
     *
     * @param key - the font key to look for.
     *
     * @return zero based index of the font with the specified key or -1 if
     *         this collection does not contain a font with the specified
     *         key.
     */
    public final int indexOf(final String key) {
        // A null or empty key is never present. Other keys are found with a single map lookup
        // instead of a scan.
        if (!StringUtilities.hasContent(key)) {
            return -1;
        }
        final IntWrapper tempIndex = this.listIndex.get(key);
        if (tempIndex == null) {
            return -1;
        }
        return tempIndex.value;
    }

    /**
     * Returns <code>true</code> if this collection is empty.
     *
     * @return <code>true</code> if this collection is empty.
     */
    @Override
    public final boolean isEmpty() {
        return this.list.isEmpty();
    }

    /**
     * This operation is not supported by this collection.
     *
     * @param object - the item to look for.
     *
     * @return never returns normally.
     *
     * @throws UnsupportedOperationException always.
     *
     * @see #indexOf(Object)
     * @see #indexOf(PaletteFont)
     * @see #indexOf(String)
     */
    @Override
    public final int lastIndexOf(final Object object) {
        // Keys are unique, so indexOf already gives the only position of a key.
        throw new UnsupportedOperationException();
    }

    /**
     * Removes the specified item from this collection.
     *
     * @param object - the item to be removed.
     *
     * @return <code>true</code> if the collection changed as a result of
     *         the call.
     */
    @Override
    public final boolean remove(final Object object) {
        // Lookup goes through indexOf(Object), so either a PaletteFont or a key string removes the
        // matching entry.
        final int tempIndex = this.indexOf(object);
        if (tempIndex == -1) {
            return false;
        }
        if (this.remove(tempIndex) != null) {
            return true;
        }
        return false;
    }

    /**
     * Removes the font at the specified position in this collection.
     *
     * @param index - the index of the font to be removed.
     *
     * @return the font previously at the specified position.
     */
    @Override
    public final PaletteFont remove(final int index) {
        // The list removes first and throws for an index out of range before listIndex is touched.
        final PaletteFont result = this.list.remove(index);
        // The removed font was added with a key, so its entry is present here.
        this.listIndex.remove(result.getKey());

        // Reorganize the font collection
        for (final Iterator<IntWrapper> items = this.listIndex.values().iterator();
                items.hasNext();) {
            final IntWrapper item = items.next();
            if (item.value > index) {
                item.value--;
            }
        }
        return result;
    }

    /**
     * Removes all of the items in the specified collection from this
     * collection.
     *
     * @param collection - the collection of items to be removed from this
     *        collection.
     *
     * @return <code>true</code> if this collection changed as a result of
     *         the call.
     *
     * @throws UnsupportedOperationException if the <code>removeAll</code>
     *         operation is not supported by this collection.
     */
    @Override
    public final boolean removeAll(final Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Retains only the items in this collection that are contained in the
     * specified collection.
     *
     * @param collection - the collection of items to be retained.
     *
     * @return <code>true</code> if this collection changed as a result of
     *         the call.
     *
     * @throws UnsupportedOperationException if the <code>retainAll</code>
     *         operation is not supported by this collection.
     */
    @Override
    public final boolean retainAll(final Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Replaces the font at the specified position in this collection.
     *
     * @param index - the index of the font to be replaced.
     * @param item - the font to be stored at the specified position.
     *
     * @return the font previously at the specified position.
     *
     * @throws UnsupportedOperationException if the <code>set</code>
     *         operation is not supported by this collection.
     */
    @Override
    public final PaletteFont set(final int index, final PaletteFont item) {
        throw new UnsupportedOperationException();
    }

    /**
     * Creates a <code>Spliterator</code> over the elements in this list.
     *
     * @return a <code>Spliterator</code> over the elements in this list.
     *
     * @see java.util.List#spliterator()
     */
    @Override
    public final Spliterator<PaletteFont> spliterator() {
        return this.list.spliterator();
    }

    /**
     * Returns a view of the portion of this collection between the
     * specified <i>fromIndex</i> (inclusive) and <i>toIndex</i>
     * (exclusive).
     *
     * @param fromIndex - the low endpoint (inclusive) of the sublist.
     * @param toIndex - the high endpoint (exclusive) of the sublist.
     *
     * @return a view of the specified range within this list.
     *
     * @throws IndexOutOfBoundsException Illegal endpoint index value
     *         (<i>fromIndex</i> &lt; 0 || <i>toIndex</i> &gt;
     *         <i>size</i> || <i>fromIndex</i> &gt; <i>toIndex</i>).
     */
    @Override
    public final List<PaletteFont> subList(final int fromIndex, final int toIndex) {
        return Collections.unmodifiableList(this.list).subList(fromIndex, toIndex);
    }

    /**
     * Returns an array containing all of the elements in this collection.
     *
     * @return an array containing all of the elements in this collection.
     */
    @Override
    public final Object[] toArray() {
        return this.list.toArray();
    }

    /**
     * Returns an array containing all of the elements in this collection.
     *
     * @param <T> - The type of element contained within the array of
     *        elements.
     * @param array - the array into which the elements of this collection
     *        are to be stored, if it is big enough; otherwise, a new
     *        array of the same runtime type is allocated for this purpose.
     *
     * @return an array containing all of the elements in this collection.
     *
     * @throws ArrayStoreException the runtime type of the specified array
     *         is not a supertype of the runtime type of every element in
     *         this collection.
     * @throws NullPointerException if the specified array is null.
     */
    @Override
    public final <T> T[] toArray(final T[] array) {
        return this.list.toArray(array);
    }

    /**
     * Returns the font with the specified values.
     *
     * @param font - the font you are looking for.
     *
     * @return the font with the specified values or <code>null</code> if
     *         no such font exists.
     */
    public final PaletteFont get(final Font font) {
        // This returns the first font whose text matches, whatever its key.
        final int tempIndex = this.indexOf(font);
        if (tempIndex == -1) {
            return null;
        }
        return this.list.get(tempIndex);
    }

    /**
     * Returns the font at the specified position in this collection.
     *
     * @param index - the index of the font to return.
     *
     * @return the font at the specified position in this collection.
     */
    @Override
    public final PaletteFont get(final int index) {
        return this.list.get(index);
    }

    /**
     * Returns the font with the specified key.
     *
     * @param key - the key of the font you are looking for.
     *
     * @return the font with the specified key or <code>null</code> if no
     *         such font exists.
     */
    public final PaletteFont get(final String key) {
        final IntWrapper tempIndex = this.listIndex.get(key);
        if (tempIndex == null) {
            return null;
        }
        return this.list.get(tempIndex.value);
    }

    /**
     * Returns an iterator over the fonts in this collection.
     *
     * @return an iterator over the fonts in this collection.
     */
    @Override
    public final Iterator<PaletteFont> iterator() {
        return Collections.unmodifiableList(this.list).iterator();
    }

    /**
     * Returns a list iterator over the fonts in this collection.
     *
     * @return a list iterator over the fonts in this collection.
     */
    @Override
    public final ListIterator<PaletteFont> listIterator() {
        return Collections.unmodifiableList(this.list).listIterator();
    }

    /**
     * Returns a list iterator over the fonts in this collection from the
     * specified index.
     *
     * @param index - the index of the font from which to begin iterating.
     *
     * @return a list iterator over the fonts in this collection from the
     *         specified index.
     */
    @Override
    public final ListIterator<PaletteFont> listIterator(final int index) {
        return Collections.unmodifiableList(this.list).listIterator(index);
    }

    /**
     * Returns the number of items in this collection.
     *
     * @return the number of items in this collection.
     */
    @Override
    public final int size() {
        return this.list.size();
    }

}
