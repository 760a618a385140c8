package org.lannorio.ui.settings;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.window.windows.frame.FrameState;

/**
 * Holds a window state. The default is written as the text Normal, so it has to stay in step with
 * the FrameState constants.
 */
public final class Frame extends AbstractStringIdentifiedEntity {
	/*
	 * static members.
	 */

	/**
	 * Serial id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The frameState property.
	 */
	public static final String PROPERTY_FRAME_STATE = "frameState";

	/*
	 * members.
	 */

	/**
	 * The frameState.
	 */
	@Value(defaultValue = "Normal", editable = true, nullable = false)
	private FrameState frameState;

	/**
	 * Completes the cloning.
	 * 
	 * @param clone
	 *            the clone.
	 * 
	 * @throws CloneNotSupportedException
	 *             Thrown if cloning is not supported at all.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// Enum constants are shared instances, so copying the reference is enough.
		super.completeClone(clone);

		((Frame) clone).frameState = this.frameState;
	}

	/*
	 * public methods.
	 */

	/**
	 * Returns the frameState.
	 * 
	 * @return the frameState.
	 */
	public FrameState getFrameState() {
		return this.frameState;
	}

	/**
	 * Sets the frameState.
	 * 
	 * @param frameState
	 *            the new frameState.
	 */
	public void setFrameState(final FrameState frameState) {
		this.frameState = frameState;
	}
}
