package org.lannorio.ui.faces.control.controls.tree.data;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.control.controls.abstractnavigable.data.AbstractNavigableData;

/**
 * @opt operations
 */
public final class TreeData extends AbstractNavigableData {
    private static final long serialVersionUID = 1L;

    /**
     * nullable = true keeps null as "not set"; AbstractTreeFactory then applies the declared
     * default instead.
     */
    @Value(defaultValue = "false", editable = true, nullable = true)
    private Boolean autoExpandOnInsert;

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        // The superclass copies its fields first; only autoExpandOnInsert is added here.
        super.completeClone(clone);

        ((TreeData) clone).autoExpandOnInsert = autoExpandOnInsert;
    }

    /**
     * Gibt zurück, ob nach einem Einfügevorgang der Teilbaum aufgeklappt wird, in den eingefügt wurde.
     * 
     * @return Auto-expand bei insert?
     */
    public Boolean isAutoExpandOnInsert() {
        return autoExpandOnInsert;
    }

    /**
     * Setzt das Auto-expand-Verhalten.
     * 
     * @param autoExpandOnInsert Auto-expand bei insert?
     */
    public void setAutoExpandOnInsert(Boolean autoExpandOnInsert) {
        this.autoExpandOnInsert = autoExpandOnInsert;
    }

}
