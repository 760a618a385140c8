package org.lannorio.ui.faces.control.data;

import java.awt.Font;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.component.data.AbstractUiComponentData;

/**
 * Abstract base class for control data.
 */
public abstract class AbstractControlData extends AbstractUiComponentData implements IControlData {
    private static final long serialVersionUID = 1L;

    /**
     * No default is given, so an unset tip stays null, which matches
     * IControlData.DEFAULT_CONTROL_TIP.
     */
    @Value(editable = true)
    private String controlTip;

    /**
     * The default is given as text in the annotation. IControlData.readFont uses
     * FontDefaults.DEFAULT_FONT only when there is no data object, so these are two separate
     * defaults.
     */
    @Value(defaultValue = "Dialog-Plain-12", editable = true)
    private Font font;

    /**
     * The three layout and visibility flags are primitive and non-nullable, each declared with
     * default true.
     */
    @Value(defaultValue = "true", editable = true, nullable = false)
    private boolean heightResizable;

    @Value(defaultValue = "true", editable = true, nullable = false)
    private boolean viewable;

    @Value(defaultValue = "true", editable = true, nullable = false)
    private boolean widthResizable;

    /**
     * Each subclass calls this first, then copies its own fields. The Font reference is shared
     * between original and clone, not copied.
     */
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);

        ((AbstractControlData) clone).controlTip = controlTip;
        ((AbstractControlData) clone).font = font;
        ((AbstractControlData) clone).heightResizable = heightResizable;
        ((AbstractControlData) clone).viewable = viewable;
        ((AbstractControlData) clone).widthResizable = widthResizable;
    }

    /**
     * @see org.lannorio.ui.faces.control.data.IControlData#isHeightResizable()
     */
    @Override
    public final boolean isHeightResizable() {
        // The accessors are final, so subclasses cannot change how these stored values are read or
        // written.
        return heightResizable;
    }

    /**
     * @see org.lannorio.ui.faces.control.data.IControlData#isViewable()
     */
    @Override
    public final boolean isViewable() {
        return viewable;
    }

    /**
     * @see org.lannorio.ui.faces.control.data.IControlData#isWidthResizable()
     */
    @Override
    public final boolean isWidthResizable() {
        return widthResizable;
    }

    /**
     * Gibt den Text für die Steuerelemente-Beschreibung zurück.
     * 
     * @return Text für die Steuerelemente-Beschreibung.
     */
    @Override
    public final String getControlTip() {
        return controlTip;
    }

    /**
     * Gibt den Zeichensatz des Steuerelements zurück.
     * 
     * @return Zeichensatz.
     */
    @Override
    public final Font getFont() {
        return font;
    }

    /**
     * Setzt den Text für die Steuerelemente-Beschreibung.
     * 
     * @param controlTip Text für die Steuerelemente-Beschreibung.
     */
    @Override
    public final void setControlTip(String controlTip) {
        this.controlTip = controlTip;
    }

    /**
     * Setzt den Zeichensatz des Steuerelements.
     * 
     * @param font Zeichensatz.
     */
    @Override
    public final void setFont(Font font) {
        this.font = font;
    }

    /**
     * Setzt, ob das Steuerelement in der Höhe vergrößerbar ist.
     * 
     * @param heightResizable In der Höhe vergrößerbar.
     */
    @Override
    public final void setHeightResizable(boolean heightResizable) {
        this.heightResizable = heightResizable;
    }

    /**
     * Setzt, ob das Steuerelement sichtbar ist (nicht versteckt).
     * 
     * @param viewable Anzeigbar.
     */
    @Override
    public final void setViewable(boolean viewable) {
        this.viewable = viewable;
    }

    /**
     * Setzt, ob das Steuerelement in der Breite vergrößerbar ist.
     * 
     * @param widthResizable In der Breite vergrößerbar.
     */
    @Override
    public final void setWidthResizable(boolean widthResizable) {
        this.widthResizable = widthResizable;
    }

}
