package org.lannorio.ui.faces.container.containers.mosaic;

import org.lannorio.ui.faces.view.IView;

/**
 * 镶嵌器的用户界面实现接口
 */
public interface IMosaic extends IView {

}
