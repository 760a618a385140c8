package org.lannorio.string;

import java.text.Collator;
import java.util.Locale;

import org.lannorio.interaction.comparator.AbstractComparator;

/**
 * {@link Collator} is not serializable. This wrapper creates a serializable instance of {@link Collator} especially for
 * serialized {@link java.util.Comparator} instances.
 *
 */
public final class SerializableCollator extends AbstractComparator<String> {
	private static final long	         serialVersionUID	= 1L;

	/**
	 * Transient because Collator is not serializable. getCollator recreates it after
	 * deserialization.
	 */
	private transient Collator	         collator;

	private Locale	                     locale;

	public SerializableCollator() {
		super();
	}

	public SerializableCollator(final Locale locale) {
		super(null);

		this.locale = locale;
	}

	@Override
	public int compare(final String value1, final String value2, final String flavor) {
		return getCollator().compare(value1, value2);
	}

	private Collator getCollator() {
		if (this.collator == null) {
			// A null locale falls back to the JVM default locale.
			if (this.locale == null) {
				this.collator = Collator.getInstance();
			} else {
				this.collator = Collator.getInstance(this.locale);
			}
		}

		return this.collator;
	}
}
