package org.lannorio.ui.app;

import javax.swing.ImageIcon;

import org.lannorio.app.IApp;
import org.lannorio.image.ImageResource;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.renderer.AbstractStatelessGuiRenderer;

/**
 * An {@link AppRenderer} is a specialized (stateless) GUI renderer that
 * does render IApps.
 */
public final class AppRenderer
	extends AbstractStatelessGuiRenderer {

	// constants
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for deserialization only.
	 */
	public AppRenderer() {
		// A no-argument form, so the renderer can be recreated during deserialization.
		super();
	}

	/**
	 * Constructor.
	 *
	 * @param context the UI context to render for
	 * @throws IllegalArgumentException if the passed parameters are null
	 */
	public AppRenderer(IUIContext context)
		throws IllegalArgumentException {
		// Renders only IApp values.
		super(context, IApp.class, false);
	}

	/*
	 * @Override
	 */
	@Override
	public String toText(Object value) {
		if (value == null) {
			// Null is left to the base renderer's handling of null values.
			return super.toText(value);
		}

		// The text is the app key, not its display name, matching the AppInfoDialog title.
		return ((IApp<?>) value).getKey();
	}

	/**
	 * @param value an {@link IApp}
	 * @param size the size for rendering the "App" (... "Icon")
	 * @return an {@link ImageIcon}<ul>
	 * <li>with the passed "size" returned
	 * <li>or null, if the value is null or the icon resource is missing</ul>
	 */
	@Override
	public ImageIcon getIcon(Object value, IconSize size) {
		ImageIcon result = null;

		// Has the value an iconResource?
		if (value != null) {
			try {
				ImageResource iconResource = ((IApp<?>) value).getIconResource();
				// A missing icon resource is only logged at debug level, and null is returned
				// instead of failing.
				result = context.getResourcesContext().loadIcon(iconResource, size);
			} catch (MissingResourceException exception) {
				context.getNotificationHandler().debug(this, exception);
			}
		}

		return result;
	}
}
