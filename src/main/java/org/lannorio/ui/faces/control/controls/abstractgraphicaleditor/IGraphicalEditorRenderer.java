package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor;

import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.IGraphicalEditorSettings;
import org.lannorio.ui.renderer.IStatefulGuiRenderer;

/**
 * The interface for graphical editor renderer.
 *
 * @param <S>
 *            the generic type of the settings
 * @param <V>
 *            the generic type of the value
 */
public interface IGraphicalEditorRenderer<S extends IGraphicalEditorSettings, V> extends IStatefulGuiRenderer<V> {
	/** The invalid measure. */
	public static final int INVALID_MEASURE = -1;

	/** Property name - The editor settings. */
	public static final String PROPERTY_EDITOR_SETTINGS = "editorSettings";

	/**
	 * Returns the settings.
	 *
	 * @return the settings
	 */
	public S getEditorSettings();

	/**
	 * Sets the settings.
	 *
	 * @param editorSettings
	 *            the settings to set
	 *
	 * @throws IllegalArgumentException
	 *             if the settings aren't supported
	 */
	public void setEditorSettings(final S editorSettings) throws IllegalArgumentException;
}
