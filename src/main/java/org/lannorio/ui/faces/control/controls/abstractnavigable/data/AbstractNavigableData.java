package org.lannorio.ui.faces.control.controls.abstractnavigable.data;

import org.lannorio.collection.SortMode;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Common data of <tt>NavigableControl</tt>s.
 * @see org.lannorio.ui.faces.control.controls.abstractnavigable.AbstractNavigableFactory
 */
public abstract class AbstractNavigableData extends AbstractControlData {
	private static final long serialVersionUID = 1L;
	/**
	 * The fields use wrapper types so that null can mean unset. The factory replaces a null with
	 * the default from the type definition.
	 */
	@Value(defaultValue = "false", editable = true)
	private Boolean autoSelectOnInsert;
	@Value(defaultValue = "true", editable = true)
	private Boolean bordered;
	/**
	 * Fully qualified class name of the <b>Content Model Decorator Type</b> of the control.
	 * @see #getContentModelDecoratorType()
	 */
	@StringValidator(regex = "^(((([a-z_][0-9a-z_]*)([.]([a-z_][0-9a-z_]*))*)[.])?([A-Za-z_$][0-9A-Za-z_$]{0,254}))$")
	@Value(editable = true)
	private String contentModelDecoratorType;
	@Value(defaultValue = "Ascending", editable = true)
	private SortMode defaultSorting;
	@Value(defaultValue = "false", editable = true)
	private Boolean sortable;

	/**
	 * Every field is copied so the clone keeps unset (null) values apart from explicit ones. Any
	 * new field must be added here too. Boolean, String and enum values are immutable, so copying
	 * the references is enough.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);
		((AbstractNavigableData) clone).autoSelectOnInsert = this.autoSelectOnInsert;
		((AbstractNavigableData) clone).bordered = this.bordered;
		((AbstractNavigableData) clone).contentModelDecoratorType = this.contentModelDecoratorType;
		((AbstractNavigableData) clone).defaultSorting = this.defaultSorting;
		((AbstractNavigableData) clone).sortable = this.sortable;
	}

	/**
	 * Gets the flag whether to automatically select inserted nodes (true). Note that multiple
	 * selectable nodes may become selected.
	 * @see #setAutoSelectOnInsert(Boolean)
	 */
	public final Boolean isAutoSelectOnInsert() {
		return this.autoSelectOnInsert;
	}

	/**
	 * Returns null when the flag was never set, so callers must check before unboxing.
	 */
	public final Boolean isBordered() {
		return this.bordered;
	}

	/**
	 * Gets the flag whether the node set may be sorted.
	 * @see #setSortable(Boolean)
	 */
	public final Boolean isSortable() {
		return this.sortable;
	}

	/**
	 * Gets the <b>Content Model Decorator Type</b> of the control.
	 * @see #setContentModelDecoratorType(String)
	 */
	public final String getContentModelDecoratorType() {
		// Holds an optional class name that the factory decodes and warns about as deprecated. The
		// validator accepts lowercase package segments followed by a simple name of at most 255
		// characters. For example, "org.example.TreeDecorator" passes, but "Org.Foo" does not.
		return this.contentModelDecoratorType;
	}

	/**
	 * Gets the sorting mode which will be used as default to sort the node set.
	 * @see #setDefaultSorting(SortMode)
	 */
	public final SortMode getDefaultSorting() {
		return this.defaultSorting;
	}

	/**
	 * Sets the flag whether to automatically select inserted nodes (true). Note that multiple
	 * selectable nodes may become selected.
	 * @see #isAutoSelectOnInsert()
	 */
	public final void setAutoSelectOnInsert(final Boolean value) {
		this.autoSelectOnInsert = value;
	}

	public final void setBordered(final Boolean value) {
		this.bordered = value;
	}

	/**
	 * Sets the <b>Content Model Decorator Type</b> of the control.
	 * @see #getContentModelDecoratorType()
	 */
	public final void setContentModelDecoratorType(final String value) {
		this.contentModelDecoratorType = value;
	}

	/**
	 * Sets the sorting mode which will be used as default to sort the node set.
	 * @see #getDefaultSorting()
	 */
	public final void setDefaultSorting(final SortMode value) {
		this.defaultSorting = value;
	}

	/**
	 * Sets the flag whether the node set may be sorted.
	 * @see #isSortable()
	 */
	public final void setSortable(final Boolean value) {
		this.sortable = value;
	}
}
