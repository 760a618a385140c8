/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package org.lannorio.ui.faces.combinedcontrol.combinedcontrols.timepicker;

public final class TimePicker
{
}
