/*
 * Supplies the fixed catalogue of type description kinds as TypeDescriptionType entities. findAll
 * builds nine entries on first use, each pairing a string key with a description class, then
 * caches the list in a transient field and returns the cached list on later calls. Because the
 * field is transient, a deserialized provider starts with no list and rebuilds it on the next
 * findAll.
 */
package org.lannorio.system.type.description;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

public final class TypeDescriptionTypeProvider
extends AbstractEntitiesProvider<TypeDescriptionType> {

	/**
	 * Null until the first findAll, and replaced only after a full list has been built.
	 */
	private transient IIndexedList<IKey, TypeDescriptionType> typeDescriptionTypes;


	public TypeDescriptionTypeProvider (final IContext context)
			throws IllegalArgumentException
	{
		super(context, TypeDescriptionType.class);
		// Starts empty so the first findAll builds the list.
		this.typeDescriptionTypes = null;
	}


	@Override
	public IIndexedList<IKey, TypeDescriptionType> findAll (
			final FetchType fetchType)
	{
		// fetchType must be non-null but does not otherwise change the result; every fetch type
		// gets the same list.
		Assertions.assertNotNull("fetchType", fetchType);
		// Rebuilds whenever the cache lacks content, which covers the initial null.
		if (!CollectionUtilities.hasContent(this.typeDescriptionTypes)) {
			// The local list starts null; each addItems call receives the previous result and its
			// return value is kept, so the first call receives null.
			IIndexedList<IKey, TypeDescriptionType> typeDescriptionTypes = null;
			// Each entry is built with the provider's typeDefinition, keyed by a name such as
			// "ApiParameters" and bound to the matching description class.
			typeDescriptionTypes = CollectionUtilities.addItems(typeDescriptionTypes, new TypeDescriptionType.TypeDescriptionTypeBuilder()
					.init(this.typeDefinition, true)
					.withKey(new Key<>(TypeDescriptionType.class, "ApiParameters")).withType(ApiParametersDescription.class).build(this.typeDefinition));
			typeDescriptionTypes = CollectionUtilities.addItems(typeDescriptionTypes, new TypeDescriptionType.TypeDescriptionTypeBuilder()
					.init(this.typeDefinition, true)
					.withKey(new Key<>(TypeDescriptionType.class, "DataTransferObject")).withType(DataTransferObjectDescription.class).build(this.typeDefinition));
			typeDescriptionTypes = CollectionUtilities.addItems(typeDescriptionTypes, new TypeDescriptionType.TypeDescriptionTypeBuilder()
					.init(this.typeDefinition, true)
					.withKey(new Key<>(TypeDescriptionType.class, "Entity")).withType(EntityDescription.class).build(this.typeDefinition));
			typeDescriptionTypes = CollectionUtilities.addItems(typeDescriptionTypes, new TypeDescriptionType.TypeDescriptionTypeBuilder()
					.init(this.typeDefinition, true)
					.withKey(new Key<>(TypeDescriptionType.class, "Interface")).withType(InterfaceDescription.class).build(this.typeDefinition));
			typeDescriptionTypes = CollectionUtilities.addItems(typeDescriptionTypes, new TypeDescriptionType.TypeDescriptionTypeBuilder()
					.init(this.typeDefinition, true)
					.withKey(new Key<>(TypeDescriptionType.class, "Enum")).withType(EnumDescription.class).build(this.typeDefinition));
			typeDescriptionTypes = CollectionUtilities.addItems(typeDescriptionTypes, new TypeDescriptionType.TypeDescriptionTypeBuilder()
					.init(this.typeDefinition, true)
					.withKey(new Key<>(TypeDescriptionType.class, "Message")).withType(MessageDescription.class).build(this.typeDefinition));
			typeDescriptionTypes = CollectionUtilities.addItems(typeDescriptionTypes, new TypeDescriptionType.TypeDescriptionTypeBuilder()
					.init(this.typeDefinition, true)
					.withKey(new Key<>(TypeDescriptionType.class, "Properties")).withType(PropertiesDescription.class).build(this.typeDefinition));
			typeDescriptionTypes = CollectionUtilities.addItems(typeDescriptionTypes, new TypeDescriptionType.TypeDescriptionTypeBuilder()
					.init(this.typeDefinition, true)
					.withKey(new Key<>(TypeDescriptionType.class, "ProxyDataTransferObject")).withType(ProxyDataTransferObjectDescription.class).build(this.typeDefinition));
			typeDescriptionTypes = CollectionUtilities.addItems(typeDescriptionTypes, new TypeDescriptionType.TypeDescriptionTypeBuilder()
					.init(this.typeDefinition, true)
					.withKey(new Key<>(TypeDescriptionType.class, "Status")).withType(StatusDescription.class).build(this.typeDefinition));
			// Assigned only after all nine entries are built, so an exception part-way leaves the
			// cache empty and the next call starts again.
			this.typeDescriptionTypes = typeDescriptionTypes;
		}
		return this.typeDescriptionTypes;
	}
}
