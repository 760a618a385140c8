package org.lannorio.ui.faces.container.containers.mosaic.layouter;

import org.lannorio.structure.ContentAlignment;
import org.lannorio.structure.Measure;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.container.layouter.AbstractLayoutConstraint;

/**
 * A layout constraint for the mosaic layouter.
 */
public final class Part
	extends AbstractLayoutConstraint {
	
	/*
	 * constants.
	 */
	
	/** The serial version ID. */
	private static final long serialVersionUID = 1L;
	
	/** The default alignment. */
	public static final ContentAlignment DEFAULT_ALIGNMENT = ContentAlignment.TopLeft;
	
	/** The default BOTTOM padding. */
	public static final Measure DEFAULT_PADDING_BOTTOM = StructureDefaults.EMPTY_MEASURE;
	
	/** The default LEFT padding. */
	public static final Measure DEFAULT_PADDING_LEFT = StructureDefaults.EMPTY_MEASURE;
	
	/** The default RIGHT padding. */
	public static final Measure DEFAULT_PADDING_RIGHT = StructureDefaults.EMPTY_MEASURE;
	
	/** The default TOP padding. */
	public static final Measure DEFAULT_PADDING_TOP = StructureDefaults.EMPTY_MEASURE;
	
	/** The default position. */
	public static final PartPosition DEFAULT_POSITION = PartPosition.Center;
	
	/** ALIGNMENT property's name. */
	public static final String PROPERTY_ALIGNMENT = "alignment";
	
	/** PADDING_BOTTOM property's name. */
	public static final String PROPERTY_PADDING_BOTTOM = "paddingBottom";
	
	/** PADDING_LEFT property's name. */
	public static final String PROPERTY_PADDING_LEFT = "paddingLeft";
	
	/** PADDING_RIGHT property's name. */
	public static final String PROPERTY_PADDING_RIGHT = "paddingRight";
	
	/** PADDING_TOP property's name. */
	public static final String PROPERTY_PADDING_TOP = "paddingTop";
	
	/** POSITION property's name. */
	public static final String PROPERTY_POSITION = "position";
	
	/*
	 * private attributes.
	 */
	
	@Value(defaultValue = "TopLeft", editable = true, nullable = true)
	private ContentAlignment alignment;
	
	/**
	 * Annotation defaults are given as strings and should stay in step with the DEFAULT_ constants
	 * above.
	 */
	@Value(defaultValue = "Center", editable = true, nullable = true)
	private PartPosition position;
	
	@Value(defaultValue = "0", editable = true, nullable = true)
	private Measure paddingTop;
	
	@Value(defaultValue = "0", editable = true, nullable = true)
	private Measure paddingLeft;
	
	@Value(defaultValue = "0", editable = true, nullable = true)
	private Measure paddingBottom;
	
	@Value(defaultValue = "0", editable = true, nullable = true)
	private Measure paddingRight;
	
	/**
	 * Fields are copied by reference, so the clone shares the same Measure and alignment objects.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		
		super.completeClone(clone);
		
		((Part)clone).alignment = this.alignment;
		((Part)clone).paddingBottom = this.paddingBottom;
		((Part)clone).paddingLeft = this.paddingLeft;
		((Part)clone).paddingRight = this.paddingRight;
		((Part)clone).paddingTop = this.paddingTop;
		((Part)clone).position = this.position;
		
	}
	
	/**
	 * @return the alignment
	 */
	public ContentAlignment getAlignment() {
	
		return this.alignment;
	
	}
	
	/**
	 * @return the paddingBottom
	 */
	public Measure getPaddingBottom() {
		
		return this.paddingBottom;
		
	}
	
	/**
	 * @return the paddingLeft
	 */
	public Measure getPaddingLeft() {
		
		return this.paddingLeft;
		
	}
	
	/**
	 * @return the paddingRight
	 */
	public Measure getPaddingRight() {
		
		return this.paddingRight;
		
	}
	
	/**
	 * @return the paddingTop
	 */
	public Measure getPaddingTop() {
		
		return this.paddingTop;
		
	}
	
	/**
	 * @return the position
	 */
	public PartPosition getPosition() {
	
		// Selects the slot in MosaicLayouter. Any value without a case there is rejected when the
		// part is added.
		return this.position;
	
	}
	
	/**
	 * @param value the alignment to set
	 */
	public void setAlignment(final ContentAlignment value) {
	
		this.alignment = value;
	
	}
	
	/**
	 * Arguments follow the java.awt.Insets order: top, left, bottom, right.
	 */
	public void setPadding(final Measure paddingTop, final Measure paddingLeft, final Measure paddingBottom,
		final Measure paddingRight) {
		
		this.paddingBottom = paddingBottom;
		this.paddingLeft = paddingLeft;
		this.paddingRight = paddingRight;
		this.paddingTop = paddingTop;
		
	}
	
	/**
	 * @param value the paddingBottom to set
	 */
	public void setPaddingBottom(final Measure value) {
		
		this.paddingBottom = value;
		
	}
	
	/**
	 * @param value the paddingLeft to set
	 */
	public void setPaddingLeft(final Measure value) {
		
		this.paddingLeft = value;
		
	}
	
	/**
	 * @param value the paddingRight to set
	 */
	public void setPaddingRight(final Measure value) {
		
		this.paddingRight = value;
		
	}
	
	/**
	 * @param value the paddingTop to set
	 */
	public void setPaddingTop(final Measure value) {
		
		this.paddingTop = value;
		
	}
	
	/**
	 * @param value the position to set
	 */
	public void setPosition(final PartPosition value) {
	
		this.position = value;
	
	}

}
