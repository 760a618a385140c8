/*
 * Default per-type helper for copying, pasting and dropping entities along relation definitions of
 * a model. Renderer and type definition are resolved from the context at construction. createCopy
 * walks every attribute definition, cloning values and, for relations, either copying composed
 * references recursively through their own type's assistant or sharing the referenced object.
 * paste and drop ask the assistant for each reference's class for consistency modifications, add
 * the reference to the destination and then apply those modifications. drop also first detaches
 * composed references from their previous parent.
 */
package org.lannorio.model.modification;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.model.modification.exceptions.UnsupportedModelModificationException;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.UnknownAttributeException;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.Pair;

public class EntityModificationAssistant<E extends IEntity>
implements IEntityModificationAssistant<E>
{
	/**
	 * Passed as the default text to the translation lookup in getCopyPostfix.
	 */
	private static final String COPY_POSTFIX = " - copy";

	protected IContext context;
	/**
	 * Filled lazily by getCopyPostfix; being transient it is not serialized and is looked up again
	 * on first use.
	 */
	protected transient String copyPostfix;
	/**
	 * Used only to render the destination as text in the exceptions thrown by paste and drop.
	 */
	protected IStatelessRenderer renderer;
	protected Class<E> type;
	/**
	 * Definition of the declared type E; createCopy looks up the definition of the entity's
	 * runtime class instead.
	 */
	protected TypeDefinition<E> typeDefinition;



	public EntityModificationAssistant(IContext context, Class<E> type)
	throws IllegalArgumentException
	{
		super();

		Assertions.assertNotNull("context", context);
		Assertions.assertNotNull("type", type);

		this.context = context;
		this.copyPostfix = null;
		this.renderer = context.getUIContext().getRenderer(type);
		this.type = type;
		this.typeDefinition = context.getTypeContext().getTypeDefinition(type);
	}



	@Override
	public boolean canCopy(IModel model, Collection<E> entities)
	{
		// Decided only by whether the entities collection has content; the model is not consulted.
		return(CollectionUtilities.hasAnyContent(entities));
	}

	@Override
	public boolean canPaste(IModel model, E destination, IRelationDefinition<E, ?, ?> relationDefinition, Collection<? extends IEntity> references)
	{
		boolean result = false;

		// A null destination, a null relation or no references means pasting is refused.
		if (destination != null
			&& CollectionUtilities.hasContent(references)
			&& relationDefinition != null)
		{
			/* by default, return true, but check for each reference attempt to paste its own destination */
			result = true;
			for (IEntity reference : references)
			{
				// The first reference that hits the destination check stops the loop with false,
				// e.g. pasting [a, destination, b] is refused at the second element.
				result = !this.isDestinationElementReferenceOrAChild(model, destination, relationDefinition, reference);
				if (result == false)
				{
					break;
				}
			}
		}
		return(result);
	}

	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	@Override
	public final Object clone()
	{
		// The same instance is returned, so every clone shares its state, including the lazily
		// loaded postfix.
		return(this);
	}

	private void copyRelation(
		IContext context,
		IRelationDefinition<E, ?, ?> relationDefinition,
		E sourceEntity,
		E destinationEntity,
		boolean suppressUserInteraction
	)
	{
		for (Object reference : CollectionUtilities.toSafeCollection(relationDefinition.getReferences(sourceEntity)))
		{
			// For compositions each reference is copied eagerly through the assistant of the
			// relation's reference type, with the same interaction flag, so nested compositions
			// are copied recursively; other association types add the same referenced object to
			// the copy.
			if (relationDefinition.getAssociationType() == AssociationType.Composition)
			{
				IEntityModificationAssistant<IEntity> referenceModificationAssistant =
					context.getModelContext().getEntityModificationAssistant((Class<IEntity>)relationDefinition.getReferenceType());

				relationDefinition.add(
					destinationEntity,
					referenceModificationAssistant.createCopy((IEntity)reference, FetchType.Eager, suppressUserInteraction)
				);
			}
			else
			{
				relationDefinition.add(destinationEntity, reference);
			}
		}
	}

	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
	private void copyValue(IValueDefinition<E, Serializable> valueDefinition, E sourceEntity, E destinationEntity)
	{
		try
		{
			// The copy receives the value definition's clone of the source value rather than the
			// value itself.
			valueDefinition.setValue(
				destinationEntity,
				(Serializable)valueDefinition.createClone(valueDefinition.getValue(sourceEntity))
			);
		}
		catch (CloneNotSupportedException exception)
		{
			// A value that cannot be cloned ends the copy with an unchecked FatalException.
			throw new FatalException(exception);
		}
	}

	@Override
	public E createCopy(E entity, FetchType fetchType, boolean suppressUserInteraction)
	throws OperationCanceledByUserException
	{
		E result;

		if (entity != null)
		{
			// Uses the runtime class rather than this.typeDefinition, so a subclass instance is
			// copied with all of its own attributes.
			TypeDefinition<E> typeDefinition = this.context.getTypeContext().getTypeDefinition((Class<E>)entity.getClass());

			result = typeDefinition.createInstance();
			for (IAttributeDefinition<E, ?> attributeDefinition : CollectionUtilities
				.toSafeCollection(typeDefinition.getAttributeDefinitions()))
			{
				// Every attribute that is not a relation is treated as a value definition.
				if (attributeDefinition instanceof IRelationDefinition)
				{
					this.copyRelation(
						this.context,
						(IRelationDefinition<E, ?, ?>)attributeDefinition,
						entity,
						result,
						suppressUserInteraction
					);
				}
				else
				{
					this.copyValue((IValueDefinition<E, Serializable>)attributeDefinition, entity, result);
				}
			}
			// A fresh key from the type definition is set after the attribute loop, so the copy is
			// identified separately from its source.
			result.setKey(typeDefinition.createKey());
		}
		else
		{
			// A null entity gives a null copy.
			result = null;
		}
		return(result);
	}

	@Override
	public E createInitializedInstance(IModel model)
	{
		// The model is not used; the instance comes straight from the type definition.
		return(this.typeDefinition.createInstance(true, true));
	}

	/**
	 * <p>On paste, appends the copy postfix to a string identifying value of the reference. No further modifications
	 * are returned.</p>
	 *
	 * @return The reference, paired with no modifications.
	 */
	@Override
	public <D extends IEntity> Pair<E, List<IModelModification>> determineConsistencyModifications(
		IModel model,
		D destination,
		IRelationDefinition<?, ?, ?> attributeDefinition,
		E reference,
		UserModificationType modificationType
	)
	{
		// The secondary list stays null, and paste and drop pass it as is to model.modify.
		Pair<E, List<IModelModification>> result = new Pair<>(reference, null);

		/* default duplicate identifier name for never pasting identical identifiers */
		if (modificationType == UserModificationType.Paste)
		{
			// Only a String identifying value gets the postfix, and the reference is changed in
			// place, e.g. "Report" becomes "Report - copy" with the default postfix.
			IValueDefinition<E, ?> identifyingValueDefinition = this.typeDefinition.getIdentifyingValueDefinition();

			if (identifyingValueDefinition != null
				&& String.class.equals(identifyingValueDefinition.getType()))
			{
				String oldIdentifier = identifyingValueDefinition.getValueAsString(reference);
				String newIdentifier = oldIdentifier + this.getCopyPostfix();

				try
				{
					identifyingValueDefinition.setValueAsString(reference, newIdentifier);
				}
				catch (IllegalArgumentException | InvalidFormatException e)
				{
					/*
					 * changing the identifier value is obviously not supported, but to not enforce subclasses to
					 * override this method to simply do nothing in this case, we finally also cannot escalate the
					 * exception, but need to simply catch it
					 */
				}
			}
		}
		return(result);
	}

	@SuppressWarnings("unchecked")
	@Override
	public IRelationDefinition<E, ?, ?> determineRelationDefinition(
		IModel model,
		E destination,
		String attributeName,
		Class<? extends IEntity> referenceType
	)
	{
		IRelationDefinition<E, ?, ?> result = null;

		if (destination != null && referenceType != null)
		{
			if (!StringUtilities.hasContent(attributeName))
			{
				/*
				 * with no attribute name available, take the first relation definition whose reference type equals
				 * the given one
				 */
				for (IRelationDefinition<?, ?, ?> relationDefinition : CollectionUtilities
					.toSafeCollection(this.typeDefinition.getRelationDefinitions()))
				{
					// Only an exact reference type match counts here, unlike the named branch
					// below, which also accepts subtypes.
					if (relationDefinition.getReferenceType().equals(referenceType))
					{
						result = (IRelationDefinition<E, ?, ?>)relationDefinition;
						break;
					}
				}
			}
			else
			{
				try
				{
					IRelationDefinition<E, ?, ?> relationDefinition = this.typeDefinition
						.getRelationDefinition(attributeName);

					// The named relation must take the reference type or a supertype of it, e.g. a
					// relation to A accepts reference type B extends A; otherwise the result is
					// null.
					result = relationDefinition.getReferenceType().isAssignableFrom(referenceType)
						? relationDefinition
						: null;
				}
				catch (UnknownAttributeException e)
				{
					/* simply don't return a relation definition in that case */
				}
			}
		}
		return(result);
	}

	@Override
	public final void drop(
		IModel model,
		E destination,
		IRelationDefinition<E, ?, ?> relationDefinition,
		Collection<? extends IEntity> references
	)
	throws
		IllegalArgumentException,
		IOException,
		UnsupportedModelModificationException
	{
		// Checked before the relation so that a missing destination fails as an illegal argument.
		Assertions.assertNotNull("destination", destination);

		if (relationDefinition == null)
		{
			// Without a relation definition the drop is refused, naming the destination as
			// rendered text.
			throw new UnsupportedModelModificationException(
				UserModificationType.Drop,
				this.renderer.toText(destination)
			);
		}
		else
		{
			for (IEntity reference : CollectionUtilities.toSafeCollection(references))
			{
				// Identity comparison, so only the destination object itself is skipped, not an
				// equal one.
				if (destination == reference)
				{
					/* ignore self-associations */
				}
				else
				{
					// The assistant for the reference's own class supplies the consistency
					// modifications; this class's default returns none for a drop.
					IEntityModificationAssistant<IEntity> assistant =
						this.context.getModelContext().getEntityModificationAssistant((Class<IEntity>)reference.getClass());
					Pair<? extends IEntity, List<IModelModification>> consistencyModifications = assistant
						.determineConsistencyModifications(
							model,
							destination,
							relationDefinition,
							reference,
							UserModificationType.Drop
						);

					// For compositions the reference is first removed from the relation of its
					// previous parent entity, found through its composition node, so that after
					// the move it sits only under the destination.
					if (relationDefinition.getAssociationType() == AssociationType.Composition)
					{
						CompositionNode<?> referenceNode = model.selectCompositionNode(reference.getKey());
						EntityNode<?> previousParentEntityNode = ContentUtilities
							.getPreviousParentEntityNode(referenceNode);

						// With no previous parent nothing is removed and the reference is only
						// added.
						if (previousParentEntityNode != null)
						{
							model.removeReference(
								previousParentEntityNode.getEntity(),
								((RelationNode)referenceNode.getParent()).getRelationDefinition().getName(),
								reference
							);
						}
					}
					// Added by relation key here, while the removal above uses the parent
					// relation's name.
					model.addReference(destination, relationDefinition.getKey(), reference);

					// Consistency modifications are applied only after the reference has been
					// added.
					model.modify(consistencyModifications.getSecondary());
				}
			}
		}
	}

	protected boolean isDestinationElementReferenceOrAChild
	(
		IModel model,
		E destination,
		IRelationDefinition<E, ?, ?> attributeDefinition,
		IEntity reference
	)
	{
		/* by default, only the destination itself is regarded as an invalid reference */
		if (destination == reference)
		{
			// canPaste refuses a reference whenever this returns true.
			return(true);
		}
		return(false);
	}

	@Override
	public final void paste(
		IModel model,
		E destination,
		IRelationDefinition<E, ?, ?> relationDefinition,
		Collection<? extends IEntity> references
	)
	throws
		IllegalArgumentException,
		IOException,
		UnsupportedModelModificationException
	{
		Assertions.assertNotNull("destination", destination);

		if (relationDefinition == null)
		{
			throw new UnsupportedModelModificationException(
				UserModificationType.Paste,
				this.renderer.toText(destination)
			);
		}
		else
		{
			for (IEntity reference : CollectionUtilities.toSafeCollection(references))
			{
				if (destination == reference)
				{
					/* ignore self-associations */
				}
				else
				{
					IEntityModificationAssistant<IEntity> assistant =
						this.context.getModelContext().getEntityModificationAssistant((Class<IEntity>)reference.getClass());
					Pair<? extends IEntity, List<IModelModification>> consistencyModifications = assistant
						.determineConsistencyModifications(
							model,
							destination,
							relationDefinition,
							reference,
							UserModificationType.Paste
						);

					// Unlike drop, paste never detaches a composed reference from its previous
					// parent before adding it.
					model.addReference(destination, relationDefinition.getKey(), reference);

					// With the default assistant the secondary list is null, and it is passed on
					// as is.
					model.modify(consistencyModifications.getSecondary());
				}
			}
		}
	}



	protected final String getCopyPostfix()
	{
		// Looked up once per instance under the key "copy-postfix", with COPY_POSTFIX passed as
		// the default text.
		if (this.copyPostfix == null)
		{
			this.copyPostfix = TranslationUtilities.getText(this.context, "copy-postfix", COPY_POSTFIX);
		}
		return(this.copyPostfix);
	}

	@Override
	public final Class<?> getType()
	{
		return(this.type);
	}
}
