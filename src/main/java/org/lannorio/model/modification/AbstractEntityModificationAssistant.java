/*
 * Base for per-type entity modification assistants: it decides whether an entity may be copied,
 * pasted or dropped, and applies paste and drop to a model. The constructor resolves a renderer
 * and a type definition for the managed type from the context, and the renderer is used only to
 * name entities in error messages. Paste and drop first ask the overridable
 * determineReferenceAttributeName for the target attribute and throw when it has no content. They
 * then ask determineConsistencyModifications which entity to add and which extra modifications to
 * pass to model.modify. With the default hooks no attribute is ever returned, so canPaste is false
 * and paste or drop of a distinct non-null reference throws.
 */
package org.lannorio.model.modification;

import java.io.IOException;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.model.entity.EntityUtilities;
import org.lannorio.model.modification.exceptions.UnsupportedModelModificationException;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.value.Assertions;
import org.lannorio.value.Pair;

public abstract class AbstractEntityModificationAssistant<E extends IEntity> implements IEntityModificationAssistant<E> {



	/**
	 * Passed as the fallback text to the "copy-postfix" translation lookup.
	 */
	private static final String COPY_POSTFIX = " - copy";



	protected IContext context;
	/**
	 * Filled lazily by getCopyPostfix; being transient, it is null again after deserialization and
	 * is then looked up anew.
	 */
	protected transient String copyPostfix;
	protected IStatelessRenderer renderer;
	protected Class<E> type;
	protected TypeDefinition<E> typeDefinition;




	protected AbstractEntityModificationAssistant(IContext context, Class<E> type) throws IllegalArgumentException {

		super();

		Assertions.assertNotNull("context", context);
		Assertions.assertNotNull("type", type);

		this.context = context;
		this.copyPostfix = null;
		this.renderer = context.getUIContext().getRenderer(type);
		this.type = type;
		this.typeDefinition = context.getTypeContext().getTypeDefinition(type);
	}




	/**
	 * @return whether the specified entity can be copied
	 */
	@Override
	public final boolean canCopy(IModel model, E entity) {

		// Only a null entity is refused; the model is not consulted.
		boolean result = (entity != null);

		return result;
	}


	/**
	 * @return whether the specified entity can be dropped on the destination
	 */
	@Override
	public final boolean canDrop(IModel model, E destination, String attributeName, IEntity reference) {

		return canPaste(model, destination, attributeName, reference);
	}


	/**
	 * @return whether the specified entity can be pasted as a reference
	 */
	@Override
	public final boolean canPaste(IModel model, E destination, String attributeName, IEntity reference) {

		boolean result;

		// Checks run in order: missing arguments, then self or child placement, then whether any
		// attribute accepts the reference. With the defaults, a distinct reference reaches the
		// last check and gets false because no attribute name is returned.
		if ((destination == null) || (reference == null)) {
			result = false;
		} else if (isDestinationElementReferenceOrAChild(model, destination, attributeName, reference)) {
			result = false;
		} else {
			result = StringUtilities.hasContent(determineReferenceAttributeName(model, destination, attributeName, reference));
		}

		return result;
	}




	@SuppressWarnings("javadoc")	// Is already inherited
	@Override
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	public final Object clone() {

		// Hands back this same instance, so a "clone" shares context, renderer and cached postfix.
		return this;
	}




	/**
	 * @return a copy of the specified entity
	 */
	@Override
	public final E createCopy(IModel model, E entity) throws IOException, UnsupportedModelModificationException {

		if (!canCopy(model, entity)) {
			// The entity's rendered text names it in the error; for a null entity the renderer
			// receives null.
			throw new UnsupportedModelModificationException(UserModificationType.Copy, renderer.toText(entity));
		}

		return EntityUtilities.createCopy(context, entity, true);
	}


	/**
	 * @return an initialized instance of the managed type
	 */
	@Override
	public E createInitializedInstance(IModel model) {

		// The unchecked cast relies on the type definition having been looked up for type E in the
		// constructor.
		return (E)typeDefinition.createInstance(true, true);
	}




	/**
	 * @return a pair of entities referenced to paste and associated consistency modifications
	 */
	protected Pair<IEntity, List<IModelModification>> determineConsistencyModifications(IModel model, E destination, String attributeName, IEntity reference, UserModificationType modificationType) {

		// By default the reference itself is the entity to add, and the modification list is null;
		// paste and drop pass that null straight to model.modify.
		return new Pair<IEntity, List<IModelModification>>(reference, null);
	}


	/**
	 * @return the name of the attribute to be referenced
	 */
	protected String determineReferenceAttributeName(IModel model, E destination, String attributeName, IEntity reference) {

		// Returning null means no attribute accepts the reference, so subclasses must override
		// this to allow any paste or drop.
		return null;
	}




	@Override
	public final void drop(IModel model, E destination, String attributeName, IEntity reference) throws IllegalArgumentException, IOException, UnsupportedModelModificationException {

		Assertions.assertNotNull("destination", destination);

		// Dropping nothing, or dropping an entity onto itself, silently does nothing instead of
		// throwing.
		if ((reference == null) || (destination == reference)) {
			return;
		}
		String referenceAttributeNameToUse = determineReferenceAttributeName(model, destination, attributeName, reference);
		if (!StringUtilities.hasContent(referenceAttributeNameToUse)) {
			throw new UnsupportedModelModificationException(UserModificationType.Drop, renderer.toText(destination));
		}
		// Drop uses only the secondary modifications from this pair; the original reference, not
		// the pair's primary, is what gets added below.
		Pair<IEntity, List<IModelModification>> consistencyModifications = determineConsistencyModifications(model, destination, referenceAttributeNameToUse, reference, UserModificationType.Drop);

		// If the entity is already composed by another entity, remove it from its previous parent first
		if (typeDefinition.getRelationDefinition(referenceAttributeNameToUse).getAssociationType() == AssociationType.Composition) {
			// The composition node's parent is a relation node whose name identifies the attribute
			// to remove the reference from. The removal happens before addReference, so the entity
			// is not composed by two parents at once.
			CompositionNode<?> referenceNode = model.selectCompositionNode(reference.getKey());
			EntityNode<?> previousParentEntityNode = ContentUtilities.getPreviousParentEntityNode(referenceNode);
			if (previousParentEntityNode != null) {
				model.removeReference(previousParentEntityNode.getEntity(), ((RelationNode)referenceNode.getParent()).getRelationDefinition().getName(), reference);
			}
		}

		model.addReference(destination, referenceAttributeNameToUse, reference);

		// Extra modifications run only after the reference is in place.
		model.modify(consistencyModifications.getSecondary());
	}




	protected boolean isDestinationElementReferenceOrAChild(IModel model, E destination, String attributeName, IEntity reference) {

		// By default this only blocks an entity from being its own destination; subclasses can
		// widen it to cover descendants.
		if (destination == reference) {
			return true;
		}

		return false;
	}


	@Override
	public final void paste(IModel model, E destination, String attributeName, IEntity reference) throws IllegalArgumentException, IOException, UnsupportedModelModificationException {

		Assertions.assertNotNull("destination", destination);

		if (reference == null) {
			return;
		}
		String attributeNameToUse = determineReferenceAttributeName(model, destination, attributeName, reference);
		if (!StringUtilities.hasContent(attributeNameToUse)) {
			throw new UnsupportedModelModificationException(UserModificationType.Paste, renderer.toText(destination));
		}
		Pair<IEntity, List<IModelModification>> consistencyModifications = determineConsistencyModifications(model, destination, attributeNameToUse, reference, UserModificationType.Paste);

		// Paste adds the pair's primary, which the hook may set to an entity other than the given
		// reference.
		model.addReference(destination, attributeNameToUse, consistencyModifications.getPrimary());

		model.modify(consistencyModifications.getSecondary());
	}




	protected final String getCopyPostfix() {

		if (this.copyPostfix == null) {
			// The translated text is cached after the first call, so the translation is looked up
			// only once per instance.
			this.copyPostfix = TranslationUtilities.getText(this.context, "copy-postfix", COPY_POSTFIX);
		}

		return this.copyPostfix;
	}




	@Override
	public final Class<?> getType() {

		return this.type;
	}


}
