package org.lannorio.ui.interaction.selection;

import java.util.List;

/**
 * {@link ISelectionHandler} ueber einer Liste von Elementen, deren Elemente insgesamt selektiert werden koennen.
 * 
 * @param <L>
 *           Typ der (internen) Liste fuer die Verwaltung der selektierten Elemente
 * @param <I>
 *           Item Typparameter
 */
public interface IListSelectionHandler<L extends List<I>, I> extends ISelectionHandler<L, I>
{

	/**
	 * Liefert den Wert, ob die Liste der selektierten Elemente, der Werte-Liste entspricht.<br />
	 * <b>Hinweis:</b> Die hier definierte Methode ist vor allem fuer Gui Elemente relevant, die ein grundlegendes Ereignis
	 * erzeugen.
	 * 
	 * @return liefert grundsaetzlich immer einen Wert als primitiver {@link Boolean}, d.h. dass
	 *         <code>true</code> oder <code>false</code> geliefert wird. Bei fehlender Auswahloption
	 *         bzw. noch nicht initialisierter Auswahl der Auswahloptionen wird <code>false</code>
	 *         geliefert.
	 */
	boolean areAllSelected();

	/**
	 * Ausfuehren der Selektion fuer alle Listenelemente, d.h. alle Elemente die derzeit in dem ListProvider enthalten sind.
	 * <p/>
	 * 
	 * @param sender
	 *           Entweder das Objekt, welches die aktuelle Selektion ausloest oder <code>null</code>, wenn es im
	 *           Selektionskontext nicht weiter auffaellt.
	 * @return {@link Integer} mit der Menge der Elemente, welche zusaetzlich selektiert wurden. Das ergibt sich quasi aus
	 *         der Differenz von bereits selektierten Elementen vor und nach Ausfuehrung des entsprechenden Methodenaufrufs fuer
	 *         die Gesamtmenge, die jedem Methodenaufruf gegeben ist.
	 */
	int selectAll(Object sender);

}
