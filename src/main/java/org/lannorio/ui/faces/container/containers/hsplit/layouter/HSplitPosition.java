package org.lannorio.ui.faces.container.containers.hsplit.layouter;

/**
 * 定义水平加载时的对齐以及显示的位置
 */
public enum HSplitPosition {
	/**
	 * 底部对齐
	 */
	Bottom,
	/**
	 * 顶部对齐
	 */
	Top
}
