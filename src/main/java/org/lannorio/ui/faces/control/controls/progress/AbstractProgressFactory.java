package org.lannorio.ui.faces.control.controls.progress;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.progress.data.ProgressData;

/**
 * Progress elements are used for arbitrary state display of progression
 * during an underlying operation in the range between an initial and a final
 * absolute count.
 * 
 * @param <O>
 *          The type of the API-dependent class on the base type, displaying
 *          the current progress value
 */
public abstract class AbstractProgressFactory<O extends IProgress>
    extends AbstractControlFactory<O, ProgressData>
{

  /**
   * Instantiates a new progress factory
   * 
   * @param uiContext
   *          The user interface context to use
   */
  protected AbstractProgressFactory(IUIContext uiContext)
  {
    // ProgressData declares no fields, so the minimum, maximum and progress value are not part of
    // the type definition looked up here.
    super(uiContext,
        uiContext.getTypeContext().getTypeDefinition(ProgressData.class)
    );
  }

}
