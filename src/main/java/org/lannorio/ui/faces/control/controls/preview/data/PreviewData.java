package org.lannorio.ui.faces.control.controls.preview.data;

import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Basic implementation of preview data objects.
 * 
 */
public final class PreviewData
  extends AbstractControlData
{

  /** Class version for serialization */
  private static final long serialVersionUID = 1L;

}
