package org.lannorio.ui.faces.container.containers.statusbar.layouter;

import org.lannorio.structure.ContentAlignment;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.container.layouter.AbstractLayoutConstraint;

/**
 * The Panel-contraint for {@link StatusBarLayouter}.
 * 
 */
public final class Panel extends AbstractLayoutConstraint {

	/**
	 * Bump this if the serialized field set changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The default alignment for {@link Panel}s that don't fill their space
	 * completely.
	 */
	public static final ContentAlignment DEFAULT_ALIGNMENT = ContentAlignment.TopLeft;

	/**
	 * Default position to be assumed for a panel if it's not specified.
	 */
	public static final PanelPosition DEFAULT_POSITION = PanelPosition.Center;

	/**
	 * Name of the property containing the alignment of a panel.
	 */
	public static final String PROPERTY_ALIGNMENT = "alignment";

	/**
	 * Name of the property containing the position of the panel to set.
	 */
	public static final String PROPERTY_POSITION = "position";

	/**
	 * The position for the panel in the status bar.
	 */
	@Value(defaultValue = "Center", editable = true, nullable = true)
	private PanelPosition position;

	/**
	 * The alignment of the component within the space of the panel.
	 */
	@Value(defaultValue = "TopLeft", editable = true, nullable = true)
	private ContentAlignment alignment;

	public Panel() {
	}

	/**
	 * Only position and alignment are copied here beyond the superclass state. A new field must be
	 * added here too.
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);
		((Panel) clone).alignment = this.alignment;
		((Panel) clone).position = this.position;
	}

	/**
	 * @return the alignment.
	 */
	public ContentAlignment getAlignment() {
		// This may be null until the layouter fills missing values with their defaults.
		return this.alignment;
	}

	/**
	 * @return The position for the panel in the status bar.
	 */
	public PanelPosition getPosition() {
		// This may be null on a fresh constraint. StatusBarLayouter replaces null with the
		// "Center" default before choosing a slot.
		return position;
	}

	/**
	 * @param newValue
	 *            The new alignment.
	 */
	public void setAlignment(ContentAlignment newValue) {
		this.alignment = newValue;
	}

	/**
	 * @param position
	 *            The position for the panel in the status bar.
	 */
	public void setPosition(PanelPosition position) {
		this.position = position;
	}

}
