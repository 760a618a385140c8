/*
 * Keeps a thousands separator and a decimal separator for decimal converters and builds, on first
 * request, a DecimalFormat whose symbols use those two characters. The constructor only stores the
 * separators; getFormatter creates the format once and caches it for later calls.
 */
package org.lannorio.value.converter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * <p>The <strong><code>abstract</code></strong> class <strong><code>AbstractDecimalConverter</code></strong> provides a
 * base implementation of {@link IDecimalConverter}.</p>
 *
 */
public abstract class AbstractDecimalConverter implements IDecimalConverter
{

// Constants ////////////////////////////////////////////////////////////////

	private static final long serialVersionUID = 1;

// Constructors /////////////////////////////////////////////////////////////

	protected AbstractDecimalConverter(final char thousandsSeparator, final char decimalSeparator)
	{
		this.decimalSeparator = decimalSeparator;

		// Left null so that getFormatter builds the format on its first call.
		this.formatter = null;

		this.thousandsSeparator = thousandsSeparator;
	}

// IDecimalConverter Implementation /////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	public final char getDecimalSeparator()
	{
		return this.decimalSeparator;
	}

	/**
	 * {@inheritDoc}
	 */
	public final DecimalFormat getFormatter()
	{
		if (this.formatter == null)
			{
				final DecimalFormat result;
				final DecimalFormatSymbols symbols;

				result = new DecimalFormat();

				// Starts from the default locale's symbols and overrides only the two separators,
				// so other symbols such as the minus sign stay locale-dependent.
				symbols = new DecimalFormatSymbols();
				symbols.setDecimalSeparator(this.decimalSeparator);
				symbols.setGroupingSeparator(this.thousandsSeparator);

				result.setDecimalFormatSymbols(symbols);

				this.formatter = result;
			}

		return this.formatter;
	}

	/**
	 * {@inheritDoc}
	 */
	public final char getThousandsSeparator()
	{
		return this.thousandsSeparator;
	}

// Fields ///////////////////////////////////////////////////////////////////

	private char decimalSeparator;

	/**
	 * Not serialized, so it is null after deserialization and getFormatter rebuilds it from the
	 * stored separators.
	 */
	private transient DecimalFormat formatter;

	private char thousandsSeparator;
}
