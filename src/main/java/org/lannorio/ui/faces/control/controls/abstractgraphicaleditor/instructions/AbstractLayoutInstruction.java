package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.instructions;

import java.io.IOException;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.command.AbstractInstruction;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditor;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * {@link AbstractInstruction} implementation for {@link ILayoutInstruction}
 * based operations
 */
public abstract class AbstractLayoutInstruction<I extends IKeyOwner<IKey>>
    extends AbstractInstruction implements ILayoutInstruction<I> {
  /** The serial version UID constant */
  private static final long serialVersionUID = 1L;

  /** The {@link IGraphicalEditor} to handle */
  protected IGraphicalEditor<?, ?, ?, I> graphicalEditor;

  /**
   * Creates a new {@link AbstractLayoutInstruction}
   * 
   * @param context the related context
   * @param name the unified name of the {@link AbstractInstruction}
   * @param graphicalEditor the {@link IGraphicalEditor} to handle
   * @throws IllegalArgumentException if the given parameter is invalid
   */
  protected AbstractLayoutInstruction(IContext context, String name,
      IGraphicalEditor<?, ?, ?, I> graphicalEditor)
      throws IllegalArgumentException {
    super(context, name);
    // Every later step dereferences graphicalEditor without checking it, so null is rejected here.
    Assertions.assertNotNull("graphicalEditor", graphicalEditor);

    this.graphicalEditor = graphicalEditor;
  }

  /**
   * {@inheritDoc}
   *
   * @see org.lannorio.command.AbstractInstruction#doOperation()
   */
  @Override
  protected final void doOperation() throws Throwable {
    // When the selection has no content or has fewer items than getMinSelection(), nothing happens
    // and nothing is reported.
    List<I> selection = this.graphicalEditor.getSelection();
    if (CollectionUtilities.hasContent(selection)) {
      // Subclasses rely on selectionCount being at least getMinSelection(). The distance
      // instructions divide by selectionCount - 1, which needs at least 2.
      int selectionCount = selection.size();
      if (selectionCount >= this.getMinSelection()) {
        this.executeInstruction(selection, selectionCount);
      }
    }
  }

  /**
   * Executes the layout operation on the current selection
   * 
   * @param selection the selected items
   * @param selectionCount the number of selected items
   * @throws IOException if the operation fails
   */
  protected abstract void executeInstruction(List<I> selection,
      int selectionCount) throws IOException;

  /**
   * {@inheritDoc}
   *
   * @see org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.instruc-
   *      tions.ILayoutInstruction#getGraphicalEditor()
   */
  @Override
  public final IGraphicalEditor<?, ?, ?, I> getGraphicalEditor() {
    return this.graphicalEditor;
  }

  /**
   * Returns the minimal selection count of widgets selected within the editor
   * 
   * @return the smallest count of selected widgets
   */
  protected abstract int getMinSelection();

  /**
   * {@inheritDoc}
   * 
   * @see org.lannorio.command.AbstractInstruction#refreshState()
   */
  @Override
  public final void refreshState() {
    // Enabled only when something is selected and the selection count reaches getMinSelection(),
    // which mirrors the guard in doOperation().
    this.enabled = this.graphicalEditor.hasSelected()
        ? this.graphicalEditor.getSelectionCount() >= this.getMinSelection()
            ? true
            : false
        : false;
    // The flag is set before this call, so super.refreshState() sees the updated value.
    super.refreshState();
  }
}
