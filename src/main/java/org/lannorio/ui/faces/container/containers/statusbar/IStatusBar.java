package org.lannorio.ui.faces.container.containers.statusbar;

import org.lannorio.structure.Measure;
import org.lannorio.structure.Unit;
import org.lannorio.ui.faces.view.IView;

/**
 * A status bar is a rectangular area at the bottom of a window that displays
 * various kinds of information for the user. The area is divided into up to
 * three horizontally ordered panels for arranging components inside.
 * 
 * 
 */
public interface IStatusBar extends IView {

	/**
	 * The default bottom inset to be used by new status bars.
	 */
	Measure DEFAULT_INSET_BOTTOM = new Measure(0.2, Unit.Quad);

	/**
	 * The default inset left to be used by new status bars.
	 */
	Measure DEFAULT_INSET_LEFT = new Measure(0.2, Unit.Quad);

	/**
	 * The default inset right to be used by new status bars.
	 */
	Measure DEFAULT_INSET_RIGHT = new Measure(0.2, Unit.Quad);

	/**
	 * The default top inset to be used by new status bars.
	 */
	Measure DEFAULT_INSET_TOP = new Measure(0.2, Unit.Quad);

	/**
	 * The default gap between the panels to be used by new status bars.
	 */
	Measure DEFAULT_PANEL_GAP = new Measure(0.2, Unit.Quad);

	/**
	 * Name of the property containing the bottom measure of the space reserved
	 * inside the component to take into account a black border or such.
	 */
	public static final String PROPERTY_INSET_BOTTOM = "insetBottom";

	/**
	 * Name of the property containing the left measure of the space reserved
	 * inside the component to take into account a black border or such.
	 */
	public static final String PROPERTY_INSET_LEFT = "insetLeft";

	/**
	 * Name of the property containing the right measure of the space reserved
	 * inside the component to take into account a black border or such.
	 */
	public static final String PROPERTY_INSET_RIGHT = "insetRight";

	/**
	 * Name of the property containing the top measure of the space reserved
	 * inside the component to take into account a black border or such.
	 */
	public static final String PROPERTY_INSET_TOP = "insetTop";

	/**
	 * Name of the property containing the gap size between the panels of a
	 * status bar.
	 */
	public static final String PROPERTY_PANEL_GAP = "panelGap";

}
