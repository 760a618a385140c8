package org.lannorio.ui.faces.container.containers.grid;

import org.lannorio.ui.faces.view.IView;

/**
 * A view whose sub-{@link IViewElement} instances are positioned in grid cells, each described
 * by a {@link Cell} constraint carrying its position, alignment and padding.
 */
public interface IGrid
        extends IView {
}
