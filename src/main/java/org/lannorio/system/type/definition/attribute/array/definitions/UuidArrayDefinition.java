/*
 * Defines a UUID array attribute on top of AbstractObjectArrayDefinition, passing UUID[].class to
 * it. It installs the shared UUID decoder and encoder before the superclass initialisation runs.
 * Membership scans the attribute's current array, comparison uses UUID.compareTo, and cloning
 * returns the same item.
 */
package org.lannorio.system.type.definition.attribute.array.definitions;

import java.lang.reflect.Field;
import java.util.UUID;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.array.AbstractObjectArrayDefinition;
import org.lannorio.value.converter.decoder.UuidDecoder;
import org.lannorio.value.converter.encoder.UuidEncoder;

public final class UuidArrayDefinition<T> extends AbstractObjectArrayDefinition<T, UUID> {
	private static final long serialVersionUID = 1L;
	
	public UuidArrayDefinition(final TypeDefinition<T> typeDefinition, final Field attribute) throws IllegalArgumentException, InstantiationNotPossibleException {
		super(typeDefinition, attribute, UUID[].class, false);
	}
	
	@Override
	public boolean contains(final T object, final UUID item) {
		// This reads the value currently held by the object.
		final UUID [] items = getValue(object);
		boolean result = false;
		
		if (ArrayUtilities.hasContent(items)) {
			for (final UUID currentItem : items) {
				// Items match when both are null, or when compareTo returns 0 for two non-null items.
				if (currentItem == null ? item == null : item != null && currentItem.compareTo(item) == 0) {
					result = true;
					break;
				}
			}
		}
		
		return result;
	}

	@Override
	public UUID createItemClone(final UUID item) throws CloneNotSupportedException {
		// UUID is immutable, so returning the same instance is enough.
		return item;
	}
	
	@Override
	protected int compareExistingItems(final UUID item1, final UUID item2) {
		// UUID.compareTo orders by the most significant 64 bits, then by the least significant,
		// each compared as a signed long.
		return item1.compareTo(item2);
	}
	
	@Override
	protected void initInstance() throws InstantiationNotPossibleException {
		itemDecoder = UuidDecoder.INSTANCE;
		itemEncoder = UuidEncoder.INSTANCE;

		super.initInstance();
	}
}
