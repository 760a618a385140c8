/*
 * Holds the configuration of a context menu: the section data plus the optional adjusterType class
 * name, which is also copied when cloning.
 */
package org.lannorio.ui.faces.menu.menuelements.contextmenu.data;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.ui.faces.menu.menuelements.menusection.data.MenuSectionData;

/**
 * Class {@link ContextMenuData}.
 */
public final class ContextMenuData extends MenuSectionData {

    private static final long serialVersionUID = 1L;

    /**
     * Property name matching the field below; the factory also uses it when it reports an invalid
     * value.
     */
    public static final String PROPERTY_ADJUSTER_TYPE = "adjusterType";

    /**
     * Accepts an optional lowercase dotted package prefix followed by a simple name of 1 to 255
     * characters; "a.b.MyAdjuster" matches, while "A.B.MyAdjuster" fails because package segments
     * must be lowercase.
     */
    @StringValidator(regex = "^(((([a-z_][0-9a-z_]*)([.]([a-z_][0-9a-z_]*))*)[.])?([A-Za-z_$][0-9A-Za-z_$]{0,254}))$")
    @Value(editable = true)
    private String adjusterType;

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {

        // The superclass state is copied first, then this class's own field is copied onto the
        // clone.
        super.completeClone(clone);
        ((ContextMenuData) clone).adjusterType = adjusterType;
    }
    /**
     * Method getAdjusterType.
     *
     * @return {@link String}.
     */
    public String getAdjusterType() {
        return adjusterType;
    }
    /**
     * Method setAdjusterType.
     *
     * @param value {@link String}.
     */
    public void setAdjusterType(String value) {
        adjusterType = value;
    }
}
