package org.lannorio.ui.faces.control.controls.progress.data;

import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Basic implementation of progress data objects.
 */
public final class ProgressData
    extends AbstractControlData
{

  /** Class version for serialization */
  private static final long serialVersionUID = 1L;

}
