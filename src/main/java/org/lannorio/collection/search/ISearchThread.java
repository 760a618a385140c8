package org.lannorio.collection.search;

import java.util.List;

import org.lannorio.collection.search.event.ISearchEventSender;
import org.lannorio.thread.IWorkingThread;

/**
 * Diese Schnittstelle definiert die notwendigen Zugriffsmethoden von Objekten,
 * die in einem eigenen Faden (Klasse {@linkplain Thread}) eine Suche
 * durchfuehren.
 *
 */
public interface ISearchThread<I> extends ISearchEventSender, IWorkingThread {
	/**
	 * Nimmt ein Element in die Ergebnismenge auf.
	 *
	 * @param item Element, das in die Ergebnismenge aufgenommen werden soll
	 * @return aufgenommenes Element
	 * @see #getResult()
	 */
	I addFoundItem(I item);

	/**
	 * Liefert eine Liste mit den Elementen, welche die Suchanfrage erfuellen.
	 *
	 * @return Ergebnismenge
	 */
	List<I> getResult();
}
