package org.lannorio.ui.faces.container.containers.statusbar.data;

import org.lannorio.structure.Measure;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.container.data.AbstractUiContainerData;

/**
 * Data for the generation of a status bar from an element.
 * 
 */
public final class StatusBarData extends AbstractUiContainerData {

	/**
	 * Bump this if the serialized field set changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new status bar data.
	 */
	public StatusBarData() {
		super();
	}

	/**
	 * The top measure of the space reserved inside the component to take into
	 * account a black border or such.
	 */
	@Value(defaultValue = ".2em", editable = true, nullable = true)
	private Measure insetTop;

	/**
	 * The left measure of the space reserved inside the component to take into
	 * account a black border or such.
	 */
	@Value(defaultValue = ".2em", editable = true, nullable = true)
	private Measure insetLeft;

	/**
	 * The bottom measure of the space reserved inside the component to take
	 * into account a black border or such.
	 */
	@Value(defaultValue = ".2em", editable = true, nullable = true)
	private Measure insetBottom;

	/**
	 * The right measure of the space reserved inside the component to take into
	 * account a black border or such.
	 */
	@Value(defaultValue = ".2em", editable = true, nullable = true)
	private Measure insetRight;

	/**
	 * The gap between the panels.
	 */
	@Value(defaultValue = ".2em", editable = true, nullable = true)
	private Measure panelGap;

	/**
	 * Every field declared here must be copied in this method, or clones lose it. The Measure
	 * references are shared with the clone, not duplicated.
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {

		// The superclass copies its own state first, so only this class's fields are handled
		// below.
		super.completeClone(clone);

		final StatusBarData tempClone = (StatusBarData) clone;

		tempClone.insetBottom = this.insetBottom;
		tempClone.insetLeft = this.insetLeft;
		tempClone.insetRight = this.insetRight;
		tempClone.insetTop = this.insetTop;
		tempClone.panelGap = this.panelGap;

	}

	/**
	 * @return the bottom measure of the space reserved inside the component to
	 *         take into account a black border or such.
	 */
	public Measure getInsetBottom() {
		// This may be null. The factory then uses the type definition's default.
		return insetBottom;
	}

	/**
	 * @return the left measure of the space reserved inside the component to
	 *         take into account a black border or such.
	 */
	public Measure getInsetLeft() {
		return insetLeft;
	}

	/**
	 * @return the right measure of the space reserved inside the component to
	 *         take into account a black border or such.
	 */
	public Measure getInsetRight() {
		return insetRight;
	}

	/**
	 * @return the top measure of the space reserved inside the component to
	 *         take into account a black border or such.
	 */
	public Measure getInsetTop() {
		return insetTop;
	}

	/**
	 * @return The gap between the panels.
	 */
	public Measure getPanelGap() {
		return panelGap;
	}

	/**
	 * Sets the bottom measure of the space reserved inside the component to
	 * take into account a black border or such.
	 * 
	 * @param insetBottom
	 *            The insetBottom to set.
	 */
	public void setInsetBottom(Measure insetBottom) {
		// Null is allowed and means the factory falls back to the default bottom inset.
		this.insetBottom = insetBottom;
	}

	/**
	 * Sets the left measure of the space reserved inside the component to take
	 * into account a black border or such.
	 * 
	 * @param insetLeft
	 *            The insetLeft to set.
	 */
	public void setInsetLeft(Measure insetLeft) {
		// Null is allowed and means the factory falls back to the default left inset.
		this.insetLeft = insetLeft;
	}

	/**
	 * Sets the right measure of the space reserved inside the component to take
	 * into account a black border or such.
	 * 
	 * @param insetRight
	 *            The insetRight to set.
	 */
	public void setInsetRight(Measure insetRight) {
		// Null is allowed and means the factory falls back to the default right inset.
		this.insetRight = insetRight;
	}

	/**
	 * Sets the top measure of the space reserved inside the component to take
	 * into account a black border or such.
	 * 
	 * @param insetTop
	 *            The insetTop to set.
	 */
	public void setInsetTop(Measure insetTop) {
		// Null is allowed and means the factory falls back to the default top inset.
		this.insetTop = insetTop;
	}

	/**
	 * Sets the gap between the panels.
	 * 
	 * @param panelGap
	 *            The panelGap to set.
	 */
	public void setPanelGap(Measure panelGap) {
		// Null is allowed and means the factory falls back to the default panel gap.
		this.panelGap = panelGap;
	}

}
