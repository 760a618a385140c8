package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.events;

/**
 * Object to represent a specified reason for a change item operation
 */
public enum ChangeItemsReason {
  /** Because of changing the layer */
  ChangeLayer,

  /** Because of changing the zorder */
  ChangeZOrder,

  /** Because of moving item(s) */
  Move,

  /** Because of changing the size of item(s) */
  Resize
}
