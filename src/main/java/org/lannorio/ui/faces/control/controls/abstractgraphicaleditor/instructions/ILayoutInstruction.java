package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.instructions;

import org.lannorio.command.IInstruction;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditor;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * Interface definition for layout instructions.
 * 
 * @param <I>
 *           the item type
 */
public interface ILayoutInstruction<I extends IKeyOwner<IKey>> extends IInstruction {

   /**
    * Returns the graphical editor.
    * 
    * @return the graphical editor, not null
    */
   IGraphicalEditor<?, ?, ?, I> getGraphicalEditor ();
}
