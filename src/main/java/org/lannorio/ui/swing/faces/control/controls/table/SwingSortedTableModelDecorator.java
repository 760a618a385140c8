/*
 * Declares a final class with no members, holding no state or behaviour.
 */
package org.lannorio.ui.swing.faces.control.controls.table;

public final class SwingSortedTableModelDecorator
{
}
