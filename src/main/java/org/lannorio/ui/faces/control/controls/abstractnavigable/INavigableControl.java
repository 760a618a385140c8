package org.lannorio.ui.faces.control.controls.abstractnavigable;

import javax.swing.TransferHandler;

import org.lannorio.collection.SortMode;
import org.lannorio.model.content.IContentOwner;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.ui.faces.control.controls.ISelectorControl;

/**
 * This interface represents the public contract of a <code>NavigableControl</code> view element
 * implementation. It defines required properties and behavior for navigable controls.
 * <p>
 * Navigable controls are selector controls over content nodes which additionally support sorting,
 * auto-selection of inserted nodes, drag support and content-model-decoration.
 */
public interface INavigableControl extends IContentOwner, ISelectorControl<IContentNode> {
	/** The name of the property {@value} determines whether the control will auto-select
	 * selectable nodes as soon as they are added. */
	String PROPERTY_AUTO_SELECT_ON_INSERT = "autoSelectOnInsert";

	/** The name of the property {@value} determines a value indicating whether the control will be
	 * wrapped with a border. It may be desired to make the border invisible, so the control may be
	 * placed within another bordered area. */
	String PROPERTY_BORDERED = "bordered";

	/** The name of the property holding the element&acute;s contents ({@value}). */
	String PROPERTY_CONTENT = "content";

	/** The name of the property {@value} determines the type of the content-model-decorator which
	 * will be used for the navigable controls content-model-decoration. */
	String PROPERTY_CONTENT_MODEL_DECORATOR_TYPE = "contentModelDecoratorType";

	/** The name of the property {@value} determines the default sorting mode which will be applied
	 * for the content nodes. */
	String PROPERTY_DEFAULT_SORTING = "defaultSorting";

	/** The name of the property {@value} indicates whether the whole tree&acute;s contents will be
	 * supported during drag-events. */
	String PROPERTY_DRAG_SUPPORTED = "dragSupported";

	/** The name of the property {@value} determines whether sorting will be available / applied for
	 * the content nodes. */
	String PROPERTY_SORTABLE = "sortable";

	/** The default value of the property <code>autoSelectOnInsert</code> ({@value}). */
	boolean DEFAULT_AUTO_SELECT_ON_INSERT = false;

	/** The default value of the property <code>bordered</code> ({@value}). */
	boolean DEFAULT_BORDERED = false;

	/** The default sorting mode in case it won&acute;t be explicitly set. */
	SortMode DEFAULT_DEFAULT_SORTING = SortMode.Ascending;

	/** The default value of the property <code>sortable</code> ({@value}). */
	boolean DEFAULT_SORTABLE = false;

	/** The name of the command {@value} sorts the content nodes in ascending order. */
	String COMMAND_SORT_ASCENDING = "sortAscending";

	/** The name of the command {@value} sorts the content nodes in descending order. */
	String COMMAND_SORT_DESCENDING = "sortDescending";

	/** The name of the command {@value} leaves the content nodes unsorted. */
	String COMMAND_SORT_UNSORTED = "sortUnsorted";

	/**
	 * Same effect as the command COMMAND_SORT_ASCENDING.
	 */
	void sortAscending();

	/**
	 * Same effect as the command COMMAND_SORT_DESCENDING.
	 */
	void sortDescending();

	/**
	 * Same effect as the command COMMAND_SORT_UNSORTED, which leaves the content nodes in unsorted
	 * order.
	 */
	void sortUnsorted();

	/**
	 * Gets a value indicating whether the control will auto-select selectable nodes, as soon as
	 * they are added to the control&acute;s tree.
	 * @return A value indicating whether auto-selection will be applied.
	 */
	boolean isAutoSelectOnInsert();

	/**
	 * Gets the flag whether the control will be wrapped with a border. It may be desired to make the
	 * border invisible, so the control may be placed within another bordered area.
	 * @return The flag whether to define a border surrounding the actual control.
	 */
	boolean isBordered();

	/**
	 * Gets a value indicating whether the whole tree&acute;s contents will be supported during
	 * drag-events.
	 * @return A value indicating whether the whole tree&acute;s contents will be supported during
	 *         drag-events.
	 */
	boolean isDragSupported();

	/**
	 * Whether sorting is available for the content nodes. When the data leaves it unset, the
	 * factory passes the type definition default.
	 */
	boolean isSortable();

	/**
	 * Gets the type of the content-model-decorator used by this control.
	 * @return The type of the content-model-decorator.
	 */
	Class<? extends IContentModelDecorator> getContentModelDecoratorType();

	/**
	 * @return The default sorting mode which will be applied for the content nodes.
	 */
	SortMode getDefaultSorting();

	/**
	 * The transfer handler used for drag-and-drop on this control. It pairs with
	 * setTransferHandler.
	 */
	TransferHandler getTransferHandler();

	/**
	 * Sets the value indicating whether the control will auto-select selectable entries, as soon as
	 * they are added to the control&acute;s content set.
	 * @param autoSelectOnInsert
	 *            The value indicating whether the control will auto-select selectable nodes, as
	 *            soon as they are added to the control&acute;s content set.
	 */
	void setAutoSelectOnInsert(boolean autoSelectOnInsert);

	/**
	 * Sets the flag whether the control will be wrapped with a border. It may be desired to make the
	 * border invisible, so the control may be placed within another bordered area.
	 * @param bordered
	 *            The flag whether to define a border surrounding the actual control.
	 */
	void setBordered(boolean bordered);

	/**
	 * Sets the type of the content-model-decorator used by this control.
	 * @param contentModelDecoratorType
	 *            The type of the content-model-decorator.
	 */
	void setContentModelDecoratorType(Class<? extends IContentModelDecorator> contentModelDecoratorType);

	/**
	 * When the data leaves the default sorting unset, the factory passes the sorting default from
	 * the type definition rather than leaving it null.
	 */
	void setDefaultSorting(SortMode defaultSorting);

	/**
	 * Sets the value indicating whether the whole tree&acute;s contents will be supported during
	 * drag-events.
	 * @param dragSupported
	 *            The value indicating whether the whole tree&acute;s contents will be supported
	 *            during drag-events.
	 */
	void setDragSupported(boolean dragSupported);

	/**
	 * When the data leaves the sortable flag unset, the factory passes the type definition
	 * default.
	 */
	void setSortable(boolean sortable);

	/**
	 * Replaces the transfer handler that getTransferHandler returns.
	 */
	void setTransferHandler(TransferHandler transferHandler);

}
