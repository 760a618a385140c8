/*
 * Holds the title, icon, position and size shared by the dialog, frame and site descriptions, each
 * marked @Value(editable = true) so it is exposed as an editable value. The values are nullable
 * Integer and String with no range checks. Subclasses extend completeClone to copy their own
 * fields after calling this one.
 */
package org.lannorio.ui.faces.window.data;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.container.data.AbstractUiContainerData;

/** L'implantation de base d'une fenêtre.
 * 
 *  @see IWindowData
 *  @see AbstractUiContainerData
 */
public abstract class AbstractWindowData extends AbstractUiContainerData implements
		IWindowData {

	private static final long serialVersionUID = 1L;

	// ATTRIBUTES

	@Value(editable = true)
	private String title;
	@Value(editable = true)
	private String icon;
	@Value(editable = true)
	private Integer x;
	@Value(editable = true)
	private Integer y;
	@Value(editable = true)
	private Integer width;
	@Value(editable = true)
	private Integer height;

	// OVERRIDDEN

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The parent copies its state first. Each window field is then copied onto the clone by
		// reference, which is enough because String and Integer are immutable. The clone must be
		// an AbstractWindowData, or the casts throw ClassCastException.
		super.completeClone(clone);
		((AbstractWindowData)clone).height = height;
		((AbstractWindowData)clone).icon = icon;
		((AbstractWindowData)clone).title = title;
		((AbstractWindowData)clone).width = width;
		((AbstractWindowData)clone).x = x;
		((AbstractWindowData)clone).y = y;
	}

	// IFENETRE

	@Override
	public final Integer getHeight() {
		// Getters and setters are final, so subclasses cannot change how these fields are read or
		// written.
		return height;
	}

	@Override
	public final String getIcon() {
		return icon;
	}

	@Override
	public final String getTitle() {
		return title;
	}

	@Override
	public final Integer getWidth() {
		return width;
	}

	@Override
	public final Integer getX() {
		return x;
	}

	@Override
	public final Integer getY() {
		return y;
	}

	/**
	 * Nothing is checked here, so null or negative sizes and positions are stored exactly as
	 * given.
	 */
	@Override
	public final void setHeight(final Integer value) {
		height = value;
	}

	@Override
	public final void setIcon(final String value) {
		icon = value;
	}

	@Override
	public final void setTitle(final String value) {
		title = value;
	}

	@Override
	public final void setWidth(final Integer value) {
		width = value;
	}

	@Override
	public final void setX(final Integer value) {
		x = value;
	}

	@Override
	public final void setY(final Integer value) {
		y = value;
	}

}
