/*
 * Picks one strategy from a list of candidates offered by the caller.
 */
package org.lannorio.io.data;

import java.util.List;

public interface IIOStrategyChooser<D>
{

	public IIOStrategy<D> chooseIOStrategy( List<IIOStrategy<D>> availableIOStrategies );

	// ###########################################################

}
