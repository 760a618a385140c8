package org.lannorio.ui.faces.container.containers.hsplit;

import org.lannorio.ui.faces.component.ILayoutableUiComponent;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.containers.hsplit.layouter.HSplitPosition;
import org.lannorio.ui.faces.view.IView;

/**
 * 水平布局器的用户界面实现接口
 */
public interface IHSplit extends ILayoutableUiComponent, IView {

	/**
	 * 获取底部排版的用户界面元素
	 */
	IUiComponent getBottom();

	/**
	 * 获取水平排版时的如何进行对齐
	 */
	HSplitPosition getSplitAlignment();

	/**
	 * 获取顶部排版的用户界面元素
	 */
	IUiComponent getTop();

	/**
	 * 设置底部排版的用户界面元素
	 * 
	 * @param component 用户界面元素
	 */
	void setBottom(IUiComponent component);

	/**
	 * 设置当水平排版时的如何进行对齐
	 * 
	 * @param splitAlignment 水平排版时的对齐方式
	 * @throws IllegalArgumentException 不支持的排版方式
	 */
	void setSplitAlignment(HSplitPosition splitAlignment) throws IllegalArgumentException;

	/**
	 * 设置顶部排版的用户界面元素
	 * 
	 * @param component 用户界面元素
	 */
	void setTop(IUiComponent component);

}
