package org.lannorio.ui.faces.window.data;

import org.lannorio.ui.faces.container.data.IUiContainerData;

public interface IWindowData extends IUiContainerData {

	/**
	 * Each value equals the name of the matching field in AbstractWindowData.
	 */
	public static final String PROPERTY_HEIGHT = "height";
	public static final String PROPERTY_ICON = "icon";
	public static final String PROPERTY_TITLE = "title";
	public static final String PROPERTY_WIDTH = "width";
	public static final String PROPERTY_X = "x";
	public static final String PROPERTY_Y = "y";

	/** Obtient la hauteur de la fenêtre. */
	Integer getHeight();

	/** Obtient l'icône de la fenetre. */
	String getIcon();

	/** Obtient le titre de la fenêtre. */
	String getTitle();

	/** Obtient la largeur de la fenêtre. */
	Integer getWidth();

	/** Obtient l'abscisse de la partie supérieure gauche de la fenêtre. */
	Integer getX();

	/** Obtient l'ordonnée de la partie supérieure gauche de la fenêtre. */
	Integer getY();

	/** Définit la hauteur de la fenêtre. */
	void setHeight(Integer value);

	/** Définit l'icône de la fenetre. */
	void setIcon(String value);

	/** Définit le titre de la fenêtre. */
	void setTitle(String value);

	/** Définit la largeur de la fenêtre. */
	void setWidth(Integer value);

	/** Définit l'abscisse de la partie supérieure gauche de la fenêtre. */
	void setX(Integer value);

	/** Définit l'ordonnée de la partie supérieure gauche de la fenêtre. */
	void setY(Integer value);

}
