/*
 * Holds the settings for a mosaic container, alongside the container base-class state. It has two
 * nullable flags saying whether the width and the height may change. The factory resolves these
 * against the type definition's defaults and turns them into size limits.
 */
package org.lannorio.ui.faces.container.containers.mosaic.data;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.container.data.AbstractUiContainerData;

/**
 * <p>
 * 镶嵌器的定义
 * </p>
 * 
 * <p>
 * 信息:
 * <ul>
 * <li>{@link #isHeightResizable()} 确定当前界面是否可调整高度</li>
 * <li>{@link #isWidthResizable()} 确定当前界面是否可调整宽度</li>
 * <li>包含一个镶嵌器布局器</li>
 * </ul>
 * </p>
 * 
 */
public final class MosaicData extends AbstractUiContainerData {

	private static final long serialVersionUID = 1L;

	/**
	 * 对应 {@link #isHeightResizable()}
	 */
	public final static String PROPERTY_HEIGHT_RESIZABLE = "heightResizable";

	/**
	 * 对应 {@link #isWidthResizable()}
	 */
	public final static String PROPERTY_WIDTH_RESIZABLE = "widthResizable";

	/**
	 * Boxed Boolean, so that null can mean unset as distinct from an explicit false.
	 */
	@Value(editable = true, defaultValue = "true", nullable = true)
	private Boolean widthResizable;
	@Value(editable = true, defaultValue = "true", nullable = true)
	private Boolean heightResizable;

	/**
	 * Copies both flags from this object into the given template after the base-class state has
	 * been copied.
	 */
	@Override
	protected void completeClone(Object template) throws CloneNotSupportedException {
		super.completeClone(template);
		((MosaicData) template).heightResizable = heightResizable;
		((MosaicData) template).widthResizable = widthResizable;
	}

	/**
	 * Returns null when the flag was never set, so callers must resolve it before unboxing.
	 */
	public Boolean isHeightResizable() {
		return heightResizable;
	}

	public Boolean isWidthResizable() {
		return widthResizable;
	}

	public void setHeightResizable(Boolean heightResizable) {
		this.heightResizable = heightResizable;
	}

	public void setWidthResizable(Boolean widthResizable) {
		this.widthResizable = widthResizable;
	}

}
