package org.lannorio.ui.faces.control.data;

import java.awt.Font;

import org.lannorio.font.FontDefaults;
import org.lannorio.ui.faces.component.data.IUiComponentData;

/**
 * Interface für Steuerelement-Daten.
 */
public interface IControlData extends IUiComponentData {

    /**
     * Controls have no tip unless one is set.
     */
    public static final String DEFAULT_CONTROL_TIP = null;

    public static final boolean DEFAULT_HEIGHT_RESIZABLE = true;

    public static final boolean DEFAULT_VIEWABLE = true;

    public static final boolean DEFAULT_WIDTH_RESIZABLE = true;

    /**
     * Returned by readFont only when there is no data object. It is separate from the
     * "Dialog-Plain-12" default declared on AbstractControlData's field.
     */
    public static final Font DEFAULT_FONT = FontDefaults.DEFAULT_FONT;

    /**
     * Property names equal the field names in AbstractControlData.
     */
    public static final String PROPERTY_CONTROL_TIP = "controlTip";

    public static final String PROPERTY_HEIGHT_RESIZABLE = "heightResizable";

    public static final String PROPERTY_VIEWABLE = "viewable";

    public static final String PROPERTY_WIDTH_RESIZABLE = "widthResizable";

    public static final String PROPERTY_FONT = "font";

    /**
     * Gibt zurück, ob das Steuerelement in der Höhe vergrößerbar ist.
     * 
     * @return In der Höhe vergrößerbar.
     */
    boolean isHeightResizable();

    /**
     * Gibt zurück, ob das Steuerelement sichtbar ist (nicht versteckt).
     * 
     * @return Anzeigbar.
     */
    boolean isViewable();

    /**
     * Gibt zurück, ob das Steuerelement in der Breite vergrößerbar ist.
     * 
     * @return In der Breite vergrößerbar.
     */
    boolean isWidthResizable();

    /**
     * Gibt den Text für die Steuerelemente-Beschreibung zurück.
     * 
     * @return Text für die Steuerelemente-Beschreibung.
     */
    String getControlTip();

    /**
     * Gibt den Zeichensatz des Steuerelements zurück.
     * 
     * @return Zeichensatz.
     */
    Font getFont();

    /**
     * Setzt den Text für die Steuerelemente-Beschreibung.
     * 
     * @param controlTip Text für die Steuerelemente-Beschreibung.
     */
    void setControlTip(String controlTip);

    /**
     * Setzt den Zeichensatz des Steuerelements.
     * 
     * @param font Zeichensatz.
     */
    void setFont(Font font);

    /**
     * Setzt, ob das Steuerelement in der Höhe vergrößerbar ist.
     * 
     * @param heightResizable In der Höhe vergrößerbar.
     */
    void setHeightResizable(boolean heightResizable);

    /**
     * Setzt, ob das Steuerelement sichtbar ist (nicht versteckt).
     * 
     * @param viewable Anzeigbar.
     */
    void setViewable(boolean viewable);

    /**
     * Setzt, ob das Steuerelement in der Breite vergrößerbar ist.
     * 
     * @param widthResizable In der Breite vergrößerbar.
     */
    void setWidthResizable(boolean widthResizable);

    /**
     * The read helpers accept null data and then return the defaults. With data present they
     * return its value unchanged, so readFont can still return null if no font was set.
     */
    public static Font readFont(IControlData data) {
        return (data == null) ? DEFAULT_FONT : data.getFont();
    }

    public static String readControlTip(IControlData data) {
        return (data == null) ? DEFAULT_CONTROL_TIP : data.getControlTip();
    }

    public static boolean readHeightResizable(IControlData data) {
        // Literal true equals DEFAULT_HEIGHT_RESIZABLE, but the constant is not referenced, so a
        // change to one must be repeated in the other. The same holds for viewable and
        // widthResizable below.
        return (data == null) ? true : data.isHeightResizable();
    }

    public static boolean readViewable(IControlData data) {
        return (data == null) ? true : data.isViewable();
    }

    public static boolean readWidthResizable(IControlData data) {
        return (data == null) ? true : data.isWidthResizable();
    }

}
