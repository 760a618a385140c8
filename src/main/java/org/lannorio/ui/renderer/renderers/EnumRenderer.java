package org.lannorio.ui.renderer.renderers;

import javax.swing.ImageIcon;

import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Renderer implementation for enums. It supports the following:
 * <ul>
 * <li>It displays the enum by its translated text, as provided by
 * {@link TranslationUtilities}.</li>
 * <li>It displays the enums icon, loaded by the enums name.</li>
 * </ul>
 */
public class EnumRenderer<E extends Enum<E>> extends AbstractIconifiedTextRenderer {
	/*
	 * static constants.
	 */

	/**
	 * Serial id.
	 */
	private static final long serialVersionUID = 1L;

	/*
	 * construction.
	 */

	/**
	 * For cloneable support.
	 */
	public EnumRenderer() {
		super();
	}

	/**
	 * Creates a enum renderer.
	 * 
	 * @param context
	 *            the context.
	 * @param type
	 *            the type.
	 * @param flavors
	 *            the flavors.
	 * @param iconSize
	 *            the icon size to use.
	 * 
	 * @throws IllegalArgumentException
	 *             Thrown if {@code context} is <code>null</code>.
	 */
	public EnumRenderer(final IUIContext context, final Class<E> type, final IconSize iconSize, final String... flavors)
			throws IllegalArgumentException {
		// Public construction never suspends initialization; subclasses that must set fields first
		// use the protected constructor with suspendInit true.
		this(context, type, iconSize, false, flavors);
	}

	/**
	 * Creates a enum renderer with manual control about initialization
	 * modality.
	 * 
	 * @param context
	 *            the context.
	 * @param type
	 *            the type.
	 * @param iconSize
	 *            the icon size to use.
	 * @param suspendInit
	 *            avoid nested initialization.
	 * @param flavors
	 *            the flavors.
	 * 
	 * @throws IllegalArgumentException
	 *             Thrown if {@code context} is <code>null</code>.
	 */
	protected EnumRenderer(final IUIContext context, final Class<E> type, final IconSize iconSize, final boolean suspendInit,
			final String... flavors) throws IllegalArgumentException {
		super(context, type, iconSize, suspendInit, flavors);
	}

	/*
	 * protected methods.
	 */

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ImageIcon createIcon(final Object value, final IconSize iconSize) throws MissingResourceException {
		// The icon is looked up by the constant's name under this renderer's type, so each
		// constant that should show an icon needs a resource of that name. Value must be a
		// non-null enum.
		return this.context.getResourcesContext().loadIcon(this.type, ((Enum<?>) value).name(), iconSize);
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public String toText(final Object value) {
		if (value == null) {
			return super.toText(value);
		}

		// Non-null constants are shown as their translated text; null is rendered by the
		// superclass.
		return TranslationUtilities.getText(this.context, (E) value);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getIconKey(final Object value, final IconSize iconSize) {
		// The key uses the same constant name as createIcon, so a key and the icon loaded for it
		// refer to the same constant.
		return toIconKey(((Enum<?>) value).name(), iconSize);
	}
}
