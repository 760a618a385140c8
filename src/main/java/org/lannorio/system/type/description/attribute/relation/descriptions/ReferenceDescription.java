/*
 * Describes a relation attribute whose relation type may not be OneToMany or ManyToMany. Alongside
 * the association and relation types, it holds a nullable flag and settings for a provider of
 * alternatives, and it returns the inherited referenced type as its wrapping type. Its two nested
 * validators follow the same pattern as CollectionRelationDescription's, except that the relation
 * check rejects OneToMany and ManyToMany instead of ManyToOne and OneToOne. Each returns an
 * InvalidValueException naming the attribute, or null when the value is accepted.
 */
package org.lannorio.system.type.description.attribute.relation.descriptions;

import java.lang.annotation.Annotation;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.attribute.relation.AbstractRelationDescription;
import org.lannorio.value.validation.InvalidValueException;

/**
 * There is no declared constructor, so the implicit public one calls the base class's protected
 * no-argument constructor and passes no collection type.
 */
public final class ReferenceDescription extends AbstractRelationDescription {
	private static final long serialVersionUID = 1L;
	public static final String PROPERTY_ALTERNATIVES_BINDING = "alternativesBinding";
	public static final String PROPERTY_ALTERNATIVES_PROVIDER = "alternativesProvider";
	/**
	 * These values equal those of the constants of the same names in IRelationDescription, which
	 * they hide inside this class.
	 */
	public static final String PROPERTY_ASSOCIATION_TYPE = "associationType";
	public static final String PROPERTY_NULLABLE = "nullable";
	public static final String PROPERTY_RELATION_TYPE = "relationType";
	/**
	 * The inline initializer matches the annotated default, so an instance made with the implicit
	 * constructor starts out true.
	 */
	@Value(defaultValue="true", editable=true, nullable=false)
	private boolean alternativesBinding = true;
	/**
	 * Accepts an optional dotted prefix of lowercase segments ending in a dot, then an identifier
	 * of 1 to 255 characters. "Provider" and "my.pkg.Provider" pass, but "My.Provider" fails
	 * because each prefix segment must start with a lowercase letter or underscore.
	 */
	@StringValidator(regex="^(((([a-z_][0-9a-z_]*)([.]([a-z_][0-9a-z_]*))*)[.])?([A-Za-z_$][0-9A-Za-z_$]{0,254}))$")
	@Value(editable=true)
	private String alternativesProvider;
	@Value(defaultValue="Composition", editable=true, nullable=false)
	private AssociationType associationType;
	/**
	 * Like alternativesBinding, this is initialized inline to match its annotated default of true.
	 */
	@Value(defaultValue="true", editable=true, nullable=false)
	private boolean nullable = true;
	/**
	 * The default is OneToOne, which the relation validator lets through.
	 */
	@Value(defaultValue="OneToOne", editable=true, nullable=false)
	private RelationType relationType;


	@AttributeValidator(attributeName="relationType")
	public static final class RelationTypeValidator implements IAttributeValidator<ReferenceDescription> {
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(
				ReferenceDescription object,
				IAttributeDefinition<ReferenceDescription, ?> attributeDefinition,
				Object value
		) {
			Throwable result = null;

			// The value must be a non-null RelationType for the cast and switch. OneToOne and
			// ManyToOne reach default and pass.
			switch((RelationType)value) {
				case OneToMany:	// non-collection relation with MANY relation type is forbidden
				case ManyToMany:	// non-collection relation with MANY relation type is forbidden
					result = new InvalidValueException(attributeDefinition.getName());
					break;
				default:
					break;
			}

			return result;
		}
	}

	@AttributeValidator(attributeName="associationType")
	public static final class AssociationTypeValidator implements IAttributeValidator<ReferenceDescription> {
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(
				ReferenceDescription object,
				IAttributeDefinition<ReferenceDescription, ?> attributeDefinition,
				Object value
		) {
			Throwable result = null;

			// As in the collection variant, a foreign reference forces Aggregation, whatever the
			// relation type.
			if(object.isForeignReference()) {
				if(value != AssociationType.Aggregation) {
					result = new InvalidValueException(attributeDefinition.getName());
				}
			}
			else if(object.relationType != null) {
				switch(object.relationType) {
					case ManyToOne:
					case ManyToMany:
						if((AssociationType)value != AssociationType.Aggregation) {
							result = new InvalidValueException(attributeDefinition.getName());
						}
						break;
					default:
						break;
				}
			}

			return result;
		}
	}

	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		// The base fields are copied first, then the five here; a field added to this class needs
		// its own line.
		super.completeClone(clone);
		((ReferenceDescription)clone).alternativesBinding = this.alternativesBinding;
		((ReferenceDescription)clone).alternativesProvider = this.alternativesProvider;
		((ReferenceDescription)clone).associationType = this.associationType;
		((ReferenceDescription)clone).nullable = this.nullable;
		((ReferenceDescription)clone).relationType = this.relationType;
	}

	public boolean isAlternativesBinding() {
		return this.alternativesBinding;
	}

	public boolean isNullable() {
		return this.nullable;
	}

	public String getAlternativesProvider() {
		return this.alternativesProvider;
	}

	@Override
	public AssociationType getAssociationType() {
		return this.associationType;
	}

	@Override
	public RelationType getRelationType() {
		return this.relationType;
	}

	@Override
	public Class<? extends Annotation> getTypeValidatorType() {
		return ReferenceValidator.class;
	}

	/**
	 * Returns the inherited referenceType, which is readable here because the base class declares
	 * it protected.
	 */
	@Override
	public String getWrappingType() {
		return this.referenceType;
	}

	public void setAlternativesBinding(boolean value) {
		this.alternativesBinding = value;
	}

	public void setAlternativesProvider(String value) {
		this.alternativesProvider = value;
	}

	@Override
	public void setAssociationType(AssociationType value) {
		this.associationType = value;
	}

	public void setNullable(boolean value) {
		this.nullable = value;
	}

	@Override
	public void setRelationType(RelationType value) {
		this.relationType = value;
	}
}
