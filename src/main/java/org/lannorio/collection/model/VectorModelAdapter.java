/*
 * Wraps a given Vector and forwards each overridden List and Vector operation to it, leaving the
 * storage created by super() unused by those methods. The append and insert paths work out the
 * positions of the new items and pass them, with the items, to processAdd. processAdd does nothing
 * here and is the hook for subclasses. Removals, replacements, clear and setSize pass straight
 * through unreported. Synchronized methods lock the adapter, while the wrapped vector keeps its
 * own lock.
 */
package org.lannorio.collection.model;

import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.Vector;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;

/**
 * Adapts a vector and reports added items through processAdd.
 */
public class VectorModelAdapter<I> extends Vector<I> {
  private static final long serialVersionUID = 1L;

  ///////////
  // Fields

  /** The adapted vector. */
  private Vector<I> vector;

  ///////////////////
  // Construction

  public VectorModelAdapter(final Vector<I> vector) {
    super();
    // A null vector is rejected with an IllegalArgumentException whose cause is a
    // NullPointerException.
    if (vector == null) {
      throw new IllegalArgumentException("vector", new NullPointerException());
    }
    this.vector = vector;
  }

  ////////////////////
  // Implementation

  private void processAdd(final int index, final Object item) {
    // Wraps a single position and item into one-element arrays for the bulk hook.
    processAdd(new int[] { index }, new Object[] { item });
  }

  /**
   * indices[k] is the position of items[k] in the wrapped vector; the hook runs only after the
   * vector has changed.
   */
  protected void processAdd(final int[] indices, final Object[] items) {
    // does nothing by default; subclasses may react to added items
  }

  /////////////////////////////////
  // Interface Vector<I>

  @Override
  public synchronized boolean add(final I e) {
    boolean result = vector.add(e);
    // The position is read after the append, so size - 1 is the slot just filled: adding to a
    // vector of 5 items reports index 5.
    processAdd(vector.size() - 1, e);
    return result;
  }

  @Override
  public synchronized boolean addAll(final Collection<? extends I> c) {
    if (CollectionUtilities.hasContent(c)) {
      // Indices are built from the size before the append, since that is where the first new item
      // lands. When hasContent rejects c, false is returned and neither the vector nor processAdd
      // is called.
      int[] tempIndices = ArrayUtilities
          .createIndices(vector.size(), c.size());
      boolean result = vector.addAll(c);
      processAdd(tempIndices, c.toArray());
      return result;
    }
    return false;
  }

  @Override
  public synchronized boolean addAll(final int index, final Collection<? extends I> c) {
    if (CollectionUtilities.hasContent(c)) {
      int[] tempIndices = ArrayUtilities.createIndices(index, c.size());
      // If the wrapped vector throws for an index outside 0..size, processAdd is never reached.
      boolean result = vector.addAll(index, c);
      processAdd(tempIndices, c.toArray());
      return result;
    }
    return false;
  }

  @Override
  public synchronized void addElement(final I obj) {
    vector.addElement(obj);
    processAdd(vector.size() - 1, obj);
  }

  @Override
  public synchronized int capacity() {
    return vector.capacity();
  }

  @Override
  public void clear() {
    vector.clear();
  }

  @Override
  public synchronized Object clone() {
    // Returns the wrapped vector's clone, not an adapter, so changes to the copy are never
    // reported.
    return vector.clone();
  }

  @Override
  public boolean contains(final Object o) {
    return vector.contains(o);
  }

  @Override
  public synchronized boolean containsAll(final Collection<?> c) {
    return vector.containsAll(c);
  }

  @Override
  public synchronized void copyInto(final Object[] anArray) {
    vector.copyInto(anArray);
  }

  @Override
  public synchronized I elementAt(final int index) {
    return vector.elementAt(index);
  }

  @Override
  public Enumeration<I> elements() {
    return vector.elements();
  }

  @Override
  public synchronized void ensureCapacity(final int minCapacity) {
    vector.ensureCapacity(minCapacity);
  }

  @Override
  public synchronized boolean equals(final Object o) {
    // Equality and hash code come from the wrapped vector, so the adapter compares by that
    // vector's elements.
    return vector.equals(o);
  }

  @Override
  public synchronized I firstElement() {
    return vector.firstElement();
  }

  @Override
  public synchronized I get(final int index) {
    return vector.get(index);
  }

  @Override
  public synchronized int hashCode() {
    return vector.hashCode();
  }

  @Override
  public synchronized int indexOf(final Object o, final int index) {
    return vector.indexOf(o, index);
  }

  @Override
  public int indexOf(final Object o) {
    return vector.indexOf(o);
  }

  @Override
  public synchronized void insertElementAt(final I obj, final int index) {
    vector.insertElementAt(obj, index);
    // Reports the position that was requested, which is where the vector placed the item.
    processAdd(index, obj);
  }

  @Override
  public synchronized boolean isEmpty() {
    return vector.isEmpty();
  }

  @Override
  public synchronized I lastElement() {
    return vector.lastElement();
  }

  @Override
  public synchronized int lastIndexOf(final Object o, final int index) {
    return vector.lastIndexOf(o, index);
  }

  @Override
  public synchronized int lastIndexOf(final Object o) {
    return vector.lastIndexOf(o);
  }

  @Override
  public synchronized I remove(final int index) {
    return vector.remove(index);
  }

  @Override
  public boolean remove(final Object o) {
    return vector.remove(o);
  }

  @Override
  public synchronized boolean removeAll(final Collection<?> c) {
    return vector.removeAll(c);
  }

  @Override
  public synchronized void removeAllElements() {
    vector.removeAllElements();
  }

  @Override
  public synchronized boolean removeElement(final Object obj) {
    return vector.removeElement(obj);
  }

  @Override
  public synchronized void removeElementAt(final int index) {
    vector.removeElementAt(index);
  }

  @Override
  public synchronized boolean retainAll(final Collection<?> c) {
    return vector.retainAll(c);
  }

  @Override
  public synchronized I set(final int index, final I element) {
    return vector.set(index, element);
  }

  @Override
  public synchronized void setElementAt(final I obj, final int index) {
    vector.setElementAt(obj, index);
  }

  @Override
  public synchronized void setSize(final int newSize) {
    // Growing pads the wrapped vector with nulls, and these new slots are not reported to
    // processAdd.
    vector.setSize(newSize);
  }

  @Override
  public synchronized int size() {
    return vector.size();
  }

  @Override
  public synchronized List<I> subList(final int fromIndex, final int toIndex) {
    return vector.subList(fromIndex, toIndex);
  }

  @Override
  public synchronized Object[] toArray() {
    return vector.toArray();
  }

  @Override
  public synchronized <T> T[] toArray(final T[] a) {
    return vector.toArray(a);
  }

  @Override
  public synchronized String toString() {
    return vector.toString();
  }

  @Override
  public synchronized void trimToSize() {
    vector.trimToSize();
  }

  /////////////////////////////////////////
  // Interface AbstractList<I>

  @Override
  public synchronized Iterator<I> iterator() {
    // Iterators, like subList, come from the wrapped vector, so additions made through them bypass
    // processAdd.
    return vector.iterator();
  }

  @Override
  public synchronized ListIterator<I> listIterator() {
    return vector.listIterator();
  }

  @Override
  public synchronized ListIterator<I> listIterator(final int index) {
    return vector.listIterator(index);
  }

  @Override
  public synchronized void forEach(final Consumer<? super I> action) {
    vector.forEach(action);
  }

  @Override
  public synchronized boolean removeIf(final Predicate<? super I> filter) {
    return vector.removeIf(filter);
  }

  @Override
  public synchronized void replaceAll(final UnaryOperator<I> operator) {
    vector.replaceAll(operator);
  }

  @Override
  public synchronized void sort(final Comparator<? super I> c) {
    vector.sort(c);
  }

  @Override
  public Spliterator<I> spliterator() {
    return vector.spliterator();
  }
}
