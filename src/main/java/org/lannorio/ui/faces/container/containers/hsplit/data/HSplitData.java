/*
 * Holds the settings for a horizontal-split container, alongside the container base-class state.
 * Its one setting is the split alignment, which may be left null so that the factory substitutes
 * the type definition's default.
 */
package org.lannorio.ui.faces.container.containers.hsplit.data;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.container.containers.hsplit.layouter.HSplitPosition;
import org.lannorio.ui.faces.container.data.AbstractUiContainerData;

/**
 * 水平布局器的定义
 * 
 * <p>
 * 信息:
 * <ul>
 * <li>{@link #setSplitAlignment(HSplitPosition)} 设置确定子元素的对齐方式</li>
 * <li>当包含了两个子元素时, 每个子元素需要提供一个水平布局器的约束以表明该子元素位于顶部或底部</li>
 * </ul>
 * </p>
 * 
 */
public final class HSplitData extends AbstractUiContainerData {

	private static final long serialVersionUID = 1L;

	/**
	 * 对应 {@link #getSplitAlignment()}
	 */
	public final static String PROPERTY_SPLIT_ALIGNMENT = "splitAlignment";

	@Value(editable = true, defaultValue = "Top")
	private HSplitPosition splitAlignment;

	/**
	 * Copies this object's alignment into the given template after the base class has copied its
	 * own state. The enum constant is shared by reference, not duplicated.
	 */
	@Override
	protected void completeClone(Object template) throws CloneNotSupportedException {
		super.completeClone(template);
		((HSplitData) template).splitAlignment = splitAlignment;
	}

	public HSplitPosition getSplitAlignment() {
		return splitAlignment;
	}

	public void setSplitAlignment(HSplitPosition splitAlignment) {
		this.splitAlignment = splitAlignment;
	}

}
