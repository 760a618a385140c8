/*
 * Describes a java.awt.Color field, adding whether the color carries an alpha component.
 * alphaColor starts false in initAttributes and is overridden in initInstance when the field has a
 * ColorValidator annotation. The color codecs are then installed before the base initialization
 * runs. It overrides neither getValue nor setValue, so field access is inherited from
 * AbstractValueDefinition.
 */
package org.lannorio.system.type.definition.attribute.value.definitions;

import java.awt.Color;
import java.lang.reflect.Field;

import org.lannorio.color.ColorUtilities;
import org.lannorio.color.converter.decoder.ColorDecoder;
import org.lannorio.color.converter.encoder.ColorEncoder;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.system.type.definition.attribute.value.IColorValueDefinition;
import org.lannorio.system.type.definition.attribute.value.annotations.ColorValidator;

public final class ColorValueDefinition<T> extends AbstractValueDefinition<T, Color>
		implements IColorValueDefinition<T, Color>
{
	private static final long serialVersionUID = 1L;


	//******************************************
	//* attributes
	//******************************************

	// alpha parameter
	private boolean alphaColor;


	//*********************************************************************************************
	//* constructors
	//*********************************************************************************************

	public ColorValueDefinition(final TypeDefinition<T> typeDefinition, final Field attribute)
			throws IllegalArgumentException, InstantiationNotPossibleException
	{
		super(typeDefinition, attribute, Color.class, false);
	}


	//*********************************************************************************************
	//* methods
	//*********************************************************************************************

	@Override
	protected int compareExistingValues(final Color value1, final Color value2)
	{
		return ColorUtilities.compare(value1, value2);
	}


	@Override
	protected Color createCloneExpress(final Color value)
	{
		return value; //  colors are immutable
	}


	@Override
	protected void initAttributes()
	{
		super.initAttributes();
		// This is the default reported by isAlphaColor when no annotation is present.
		this.alphaColor = false;
	}


	@Override
	protected void initInstance() throws InstantiationNotPossibleException
	{
		final ColorValidator annotation;

		annotation = this.attribute.getAnnotation(ColorValidator.class);

		// Only the alpha flag is taken from the annotation; no interval or extra validator is
		// configured for colors.
		if (annotation != null) this.alphaColor = annotation.alphaColor();

		this.decoder = ColorDecoder.INSTANCE;
		this.encoder = ColorEncoder.INSTANCE;

		super.initInstance();
	}


	@Override
	public boolean isAlphaColor()
	{
		// Reflects the annotation's alphaColor, or false without an annotation.
		return this.alphaColor;
	}

}
