/*
 * Holds one numbered page's size, margins and the text particles placed on it, and derives the
 * content area inside the margins. Content width and height are computed lazily by
 * calculateContentSize and cached in contentSize. Every setter for size or an inset clears that
 * cache through refreshContentSize, so the next content getter recomputes it. Particles are kept
 * in the order they were added, in a list that is only created on the first add.
 */
package org.lannorio.parser.page;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.structure.FloatDimension;
import org.lannorio.structure.FloatInsets;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * A page of text.
 * 
 */
public final class Page {
	// Static
	public static final Page EPS = null;

	public static final int MAX_NUMBER = Integer.MAX_VALUE;
	public static final int MIN_NUMBER = 1;

	// Attribute
	private transient FloatDimension contentSize;
	private FloatInsets insets;
	public int number;
	private FloatDimension size;
	/**
	 * Stays null until the first addTextParticle call, which getTextParticleCount reports as 0.
	 */
	private List<ITextParticle<?>> textParticles;

	/**
	 * The constructor.
	 */
	public Page(int number) {
		super();

		// A number such as 0 or a negative value fails this check and is rejected, with the range
		// details as the cause.
		if (!ValueUtilities.isInRange(number, MIN_NUMBER, MAX_NUMBER)) {
			throw new IllegalArgumentException("number", new ValueOutOfRangeException("number", number, MIN_NUMBER,
					MAX_NUMBER));
		}

		this.contentSize = null;
		this.insets = new FloatInsets();
		this.number = number;
		this.size = StructureDefaults.emptyFloatDimension();
		this.textParticles = null;
	}

	/**
	 * Appends without checking for duplicates and returns the same instance it was given; null is
	 * rejected.
	 */
	public ITextParticle<?> addTextParticle(ITextParticle<?> textParticle) {
		if (textParticle == null) {
			throw new IllegalArgumentException("textParticle", new NullPointerException());
		}

		if (this.textParticles == null) {
			this.textParticles = new ArrayList<ITextParticle<?>>();
		}
		this.textParticles.add(textParticle);

		return textParticle;
	}

	/**
	 * Subtracts only the insets that are set, then clamps each axis at zero. For example, width
	 * 600 with left 50 and right 40 gives 510, while insets totalling 700 give 0 instead of a
	 * negative width.
	 */
	protected FloatDimension calculateContentSize() {
		float tempWidth = this.size.width;
		if (this.insets.isLeftSet()) {
			tempWidth -= this.insets.left;
		}
		if (this.insets.isRightSet()) {
			tempWidth -= this.insets.right;
		}
		tempWidth = Math.max(0, tempWidth);

		float tempHeight = this.size.height;
		if (this.insets.isTopSet()) {
			tempHeight -= this.insets.top;
		}
		if (this.insets.isBottomSet()) {
			tempHeight -= this.insets.bottom;
		}
		tempHeight = Math.max(0, tempHeight);

		return new FloatDimension(tempWidth, tempHeight);
	}

	public boolean isInsetBottomSet() {
		return insets.isBottomSet();
	}

	public boolean isInsetLeftSet() {
		return insets.isLeftSet();
	}

	public boolean isInsetRightSet() {
		return insets.isRightSet();
	}

	public boolean isInsetTopSet() {
		return insets.isTopSet();
	}

	protected void refreshContentSize() {
		this.contentSize = null;
	}

	public float getContentHeight() {
		if (this.contentSize == null) {
			this.contentSize = calculateContentSize();
		}
		return this.contentSize.height;
	}

	public float getContentWidth() {
		if (this.contentSize == null) {
			this.contentSize = calculateContentSize();
		}
		return this.contentSize.width;
	}

	/**
	 * The content origin is the left and top insets, with 0 used for an unset inset, the same as
	 * in the getInset methods.
	 */
	public float getContentX() {
		return getInsetLeft();
	}

	public float getContentY() {
		return getInsetTop();
	}

	public float getHeight() {
		return this.size.height;
	}

	public int getNumber() {
		return this.number;
	}

	public float getInsetBottom() {
		return insets.isBottomSet() ? insets.bottom : 0;
	}

	public float getInsetLeft() {
		return insets.isLeftSet() ? insets.left : 0;
	}

	public float getInsetRight() {
		return insets.isRightSet() ? insets.right : 0;
	}

	public float getInsetTop() {
		return insets.isTopSet() ? insets.top : 0;
	}

	/**
	 * With no particle ever added the list is null, so this throws the same exception type as an
	 * out-of-range index on a filled list.
	 */
	public ITextParticle<?> getTextParticle(int index) {
		if (this.textParticles == null) {
			throw new IndexOutOfBoundsException();
		}

		return this.textParticles.get(index);
	}

	public int getTextParticleCount() {
		return this.textParticles == null ? 0 : this.textParticles.size();
	}

	public List<ITextParticle<?>> getTextParticles() {
		return CollectionUtilities.toUnmodifiableList(this.textParticles);
	}

	public float getWidth() {
		return this.size.width;
	}

	/**
	 * Writes straight into the size object, then drops the cached content size so the content
	 * getters see the change.
	 */
	public void setHeight(float value) {
		this.size.height = value;
		refreshContentSize();
	}

	public void setInsetBottom(float value) {
		this.insets.bottom = value;
		refreshContentSize();
	}

	public void setInsetLeft(float value) {
		this.insets.left = value;
		refreshContentSize();
	}

	public void setInsetRight(float value) {
		this.insets.right = value;
		refreshContentSize();
	}

	public void setInsetTop(float value) {
		this.insets.top = value;
		refreshContentSize();
	}

	public void setWidth(float value) {
		this.size.width = value;
		refreshContentSize();
	}
}
