package org.lannorio.ui.faces.container.containers.mosaic.layouter;

/**
 * The border for this layouter's part.
 */
public enum PartPosition {
	
	/**
	 * Each value maps to exactly one slot in MosaicLayouter, which holds one component per value.
	 */
	Bottom, Center, Left, Right, Top
	
}
