/*
 * Describes a relation attribute held in a collection, with an association type, a relation type
 * and two int bounds. The two nested validators are bound to the relationType and associationType
 * attributes by their annotations. Each returns an InvalidValueException naming the attribute for
 * a rejected value, or null otherwise. The association check reads the object's current
 * foreign-reference flag and stored relation type, so its result depends on what was set before.
 * The no-argument constructor passes Collection.class up, and subclasses pass their own collection
 * types.
 */
package org.lannorio.system.type.description.attribute.relation.descriptions;

import java.lang.annotation.Annotation;
import java.util.Collection;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.description.attribute.relation.AbstractRelationDescription;
import org.lannorio.system.type.description.attribute.relation.ICollectionRelationDescription;
import org.lannorio.value.validation.InvalidValueException;

public class CollectionRelationDescription extends AbstractRelationDescription implements ICollectionRelationDescription {
	private static final long serialVersionUID = 1L;
	/**
	 * The default is Composition. The association validator allows it only while the reference is
	 * not foreign and the stored relation type is neither ManyToOne nor ManyToMany.
	 */
	@Value(defaultValue="Composition", editable=true, nullable=false)
	private AssociationType associationType;
	/**
	 * The annotated minimum is 0, which is also the default.
	 */
	@IntegerValidator(minValue=0)
	@Value(defaultValue="0", editable=true, nullable=false)
	private int lowerBound;
	@Value(defaultValue="OneToMany", editable=true, nullable=false)
	private RelationType relationType;
	/**
	 * The annotated minimum is -1, one below the lower bound's minimum, and -1 is also the
	 * default.
	 */
	@IntegerValidator(minValue=-1)
	@Value(defaultValue="-1", editable=true, nullable=false)
	private int upperBound;

	@AttributeValidator(attributeName="relationType")
	public static final class RelationTypeValidator implements IAttributeValidator<CollectionRelationDescription> {
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(
				CollectionRelationDescription object,
				IAttributeDefinition<CollectionRelationDescription, ?> attributeDefinition,
				Object value
		) {
			Throwable result = null;

			// The value must be a non-null RelationType, because the cast and the switch need one.
			// Values not listed below, such as OneToMany and ManyToMany, fall through to default
			// and pass.
			switch((RelationType)value) {
				case ManyToOne:	// collection relation with manyToOne type is forbidden
				case OneToOne:	// collection relation with oneToOne type is forbidden
					result = new InvalidValueException(attributeDefinition.getName());
					break;
				default:
					break;
			}

			return result;
		}
	}

	@AttributeValidator(attributeName="associationType")
	public static final class AssociationTypeValidator implements IAttributeValidator<CollectionRelationDescription> {
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(
				CollectionRelationDescription object,
				IAttributeDefinition<CollectionRelationDescription, ?> attributeDefinition,
				Object value
		) {
			Throwable result = null;

			// A foreign reference allows only Aggregation, whatever the relation type;
			// foreignReference true with Composition yields an exception.
			if(object.isForeignReference()) {
				if(value != AssociationType.Aggregation) {
					result = new InvalidValueException(attributeDefinition.getName());
				}
			}
			else if(object.relationType != null) {
				// ManyToMany with Composition fails, while OneToMany with Composition reaches
				// default and passes.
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

	@SuppressWarningsReason(reasons={Reason.Checkstyle_ConstructorWithoutParameter})
	public CollectionRelationDescription() throws IllegalArgumentException {
		// Delegates with Collection.class as the collection type handed to the superclass
		// constructor.
		this(Collection.class);
	}

	protected CollectionRelationDescription(Class<?> collectionType) throws IllegalArgumentException {
		super(collectionType);
	}

	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		// Runs after super.completeClone, so the flag and reference type are copied first. Any
		// field added to this class needs its own line among these four.
		super.completeClone(clone);
		((CollectionRelationDescription)clone).associationType = this.associationType;
		((CollectionRelationDescription)clone).lowerBound = this.lowerBound;
		((CollectionRelationDescription)clone).relationType = this.relationType;
		((CollectionRelationDescription)clone).upperBound = this.upperBound;
	}

	@Override
	public final AssociationType getAssociationType() {
		return this.associationType;
	}

	@Override
	public final int getLowerBound() {
		return this.lowerBound;
	}

	@Override
	public final RelationType getRelationType() {
		return this.relationType;
	}

	/**
	 * Returns the CollectionValidator annotation type, whereas ReferenceDescription returns
	 * ReferenceValidator.
	 */
	@Override
	public final Class<? extends Annotation> getTypeValidatorType() {
		return CollectionValidator.class;
	}

	@Override
	public final int getUpperBound() {
		return this.upperBound;
	}

	@Override
	public final void setAssociationType(AssociationType value) {
		this.associationType = value;
	}

	@Override
	public final void setLowerBound(int value) {
		this.lowerBound = value;
	}

	@Override
	public final void setRelationType(RelationType value) {
		this.relationType = value;
	}

	@Override
	public final void setUpperBound(int value) {
		this.upperBound = value;
	}
}
