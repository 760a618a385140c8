package org.lannorio.ui.interaction.notification;

import org.lannorio.image.icon.IconSize;
import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.renderer.renderers.EnumRenderer;

/**
 * A renderer presenting instances decoded by the {@link NotificationLevel} enumeration.
 */
public final class NotificationLevelRenderer extends EnumRenderer<NotificationLevel> {
	
	//######################
	//# Constants
	//######################
	private static final long serialVersionUID = 1L;
	
	
	//######################
	//# Constructors
	//######################
	/**
	 * Creates a new renderer.
	 */
	public NotificationLevelRenderer() {}
	
	/**
	 * Creates a new renderer.
	 * @param context the UI context
	 * @throws IllegalArgumentException if the parameter <code>context</code> is <code>null</code>
	 */
	public NotificationLevelRenderer(final IUIContext context) throws IllegalArgumentException {
		// Unlike IconSizeRenderer, this calls the three-argument base constructor, with no boolean
		// flag.
		super(context, NotificationLevel.class, IconSize.ExtraSmall);
	}
	
	////////////////////////
	// Methods
	////////////////////////
	@Override
	public String toText(final Object value) {
		// Returns null for every value, null included, so this renderer never supplies text of its
		// own.
		return null;
	}
	
}
