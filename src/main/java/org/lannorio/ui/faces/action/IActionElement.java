package org.lannorio.ui.faces.action;

import org.lannorio.ui.faces.IViewElement;

/**
 * Represents the root of the action element interface type hierarchy.
 */
public interface IActionElement extends IViewElement
{
}
