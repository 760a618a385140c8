package org.lannorio.ui.faces.control.controls.tree;

import javax.swing.DropMode;

import org.lannorio.ui.faces.control.controls.abstractnavigable.INavigableControl;

/**
 * @opt operations
 * 
 *          Interface for tree.
 */
public interface ITree extends INavigableControl {

    /**
     * Equals the literal that AbstractTreeFactory passes to the type definition and the field name
     * in TreeData. Keep all three in step.
     */
    public static final String PROPERTY_AUTO_EXPAND_ON_INSERT = "autoExpandOnInsert";

    /**
     * Matches the "false" declared on TreeData's field. The factory reads the type definition, not
     * this constant.
     */
    public static final boolean DEFAULT_AUTO_EXPAND_ON_INSERT = false;

    public static final String COMMAND_COLLAPSE_ALL = "collapseAll";

    public static final String COMMAND_EXPAND_ALL = "expandAll";

    /**
     * Klappt alle Knoten zu.
     */
    void collapseAll();

    /**
     * Klappt alle Knoten auf.
     */
    void expandAll();

    /**
     * Gibt zurück, ob nach einem Einfügevorgang der Teilbaum aufgeklappt wird, in den eingefügt wurde.
     * 
     * @return Auto-expand bei insert?
     */
    boolean isAutoExpandOnInsert();

    /**
     * Setzt das Auto-expand-Verhalten.
     * 
     * @param autoExpandOnInsert Auto-expand bei insert?
     */
    void setAutoExpandOnInsert(boolean autoExpandOnInsert);

    /**
     * Setzt den Drop Mode, das Drag & Drop-Verhalten des Baums.
     * 
     * @param dropMode Drop Mode.
     * @throws IllegalArgumentException Wenn der Drop Mode nicht unterstützt wird.
     */
    void setDropMode(DropMode dropMode) throws IllegalArgumentException;

}
