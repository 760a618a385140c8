/*
 * Joins an indexed list and a collection event sender into one listenable list type.
 */
package org.lannorio.collection.model;

import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.model.event.ICollectionEventSender;

public interface IIndexedListModel<K extends Comparable<K>, I>
    extends ICollectionEventSender, IIndexedList<K, I> {
}
