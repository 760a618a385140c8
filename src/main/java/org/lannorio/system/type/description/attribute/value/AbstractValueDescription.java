package org.lannorio.system.type.description.attribute.value;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.attribute.AbstractAttributeDescription;
import org.lannorio.value.validation.InvalidValueException;

/**
 * Class that is base class for all values descriptions.
 *
 */
public abstract class AbstractValueDescription
      extends AbstractAttributeDescription
      implements IValueDescription
{

   // ===========================================================
   // Constants
   // ===========================================================

   private static final long serialVersionUID = 1;

   // ===========================================================
   // Attributes
   // ===========================================================

   /** Flag that defines whether the value binds its present state of the
    * alternative values.
    */
   @Value(
            defaultValue = "true"
            , nullable = false
            , editable = true
         )
   private boolean alternativesBinding = true;

   /**
    * Literal containing the default alternatives.
    */
   @Value(editable = true)
   private String defaultAlternatives;

   /**
    * The literal representing the default value of the attribute.
    */
   @Value(editable = true)
   private String defaultValue;

   /**
    * Type name of the foreign key, in case the attribute represents one.
    */
   @Value(editable = true)
   @StringValidator(
      minLength = 1
      , regex = "^([A-Za-z_$][0-9A-Za-z_$]{0,254})$")
   private String foreignKeyType;

   /** Property describing whether the attribute description provides an
    * identifying property of its logical encapsulator.
    */
   @Value(
            defaultValue = "false"
            , nullable = false
            , editable = true
         )
   private boolean identifying;

   /**
    * Flag whether the attribute needs to be considered as key token while
    * identifying its host object.
    */
   @Value(
            defaultValue = "false"
            , nullable = false
            , editable = true
         )
   private boolean keyValue;

   /** The state that indicates whether a value of this type is
    * allowed to occupy a {@code null} value. By default the values are
    * allowed to become {@code null}.
    */
   @Value(
            defaultValue = "true"
            , nullable = false
            , editable = true
         )
   private boolean nullable = true;

   /** The attribute is based upon a primitive type. */
   @Value(
            defaultValue = "false"
            , nullable = false
            , editable = true
         )
   private boolean primitiveType;

   // ===========================================================
   // Constructors / Destructor
   // ===========================================================

   /**
    * Constructor.
    */
   @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
   protected AbstractValueDescription()
   {
      // Every flag starts at its @Value default, so nullable and alternativesBinding start true.
      super();
   }

   /**
    * Constructor.
    *
    * @param valueType Reference type for initialization.
    *
    * @throws IllegalArgumentException In case the type supplied on
    * initialization cannot be used for instantiation.
    */
   protected AbstractValueDescription(final Class<?> valueType)
      throws IllegalArgumentException
   {
      // The fields start in the same state as with the no-argument constructor; only the value
      // type differs.
      super(valueType);
   }

   // ===========================================================
   // I/O
   // ===========================================================

   /**
    * Copies the attributes of this description onto the clone.
    */
   @Override
   protected void completeClone(final Object clonedObject)
      throws CloneNotSupportedException
   {
      // The super chain copies the AbstractAttributeDescription state first. The three strings are
      // copied as references, which is enough because String is immutable. Subclasses copy their
      // own fields after calling this.
      super.completeClone(clonedObject);

      ((AbstractValueDescription) clonedObject).alternativesBinding =
         this.alternativesBinding;
      ((AbstractValueDescription) clonedObject).defaultAlternatives =
         this.defaultAlternatives;
      ((AbstractValueDescription) clonedObject).defaultValue =
         this.defaultValue;
      ((AbstractValueDescription) clonedObject).foreignKeyType =
         this.foreignKeyType;
      ((AbstractValueDescription) clonedObject).identifying = this.identifying;
      ((AbstractValueDescription) clonedObject).keyValue = this.keyValue;
      ((AbstractValueDescription) clonedObject).nullable = this.nullable;
      ((AbstractValueDescription) clonedObject).primitiveType =
         this.primitiveType;
   }

   // ===========================================================
   // Attribute value validation
   // ===========================================================

   /**
    * Validator that ensures, the value is not nullable when a primitive type
    * shall get instciated.
    */
   @AttributeValidator(attributeName = IValueDescription.PROPERTY_NULLABLE)
   public static final class NullableValidator
      implements IAttributeValidator<AbstractValueDescription>
   {

      /** Serial version UID. */
      private static final long serialVersionUID = 1L;

      /**
       * Validator.
       */
      @Override
      public Throwable check(
            final AbstractValueDescription object,
            final IAttributeDefinition<AbstractValueDescription, ?>
               attributeDefinition,
            final Object value)
      {
         // The result is returned rather than thrown: null means the state is accepted, and a
         // Throwable describes the rejection.
         Throwable result = null;
         // This reads the stored fields and ignores the candidate value, so the result reflects
         // the flags as they currently stand on the object. PrimitiveTypeValidator repeats this
         // exact rule under the primitiveType name.
         if (object.nullable
             && object.primitiveType)
         {
            result = new InvalidValueException(attributeDefinition.getName());
         }

         return result;
      }

   }

   /**
    * Validator that ensures, a default value is given in case of
    * primitive type.
    */
   @AttributeValidator(attributeName = IValueDescription.PROPERTY_DEFAULT_VALUE)
   public static final class DefaultValueValidator
      implements IAttributeValidator<AbstractValueDescription>
   {

      /** Serial version UID. */
      private static final long serialVersionUID = 1L;

      /**
       * Validator.
       */
      @Override
      public Throwable check(
            final AbstractValueDescription object,
            final IAttributeDefinition<AbstractValueDescription, ?>
               attributeDefinition,
            final Object value)
      {
         Throwable result = null;
         // A primitive has no null to fall back on, so it needs a default literal with content. A
         // defaultValue without content fails, while non-primitive descriptions pass with any
         // default, including null.
         if (object.primitiveType
             && !StringUtilities.hasContent(object.defaultValue))
         {
            result =
               new InvalidValueException(attributeDefinition.getName());
         }

         return result;
      }

   }

   /**
    * Validator that ensures, the value is not nullable when a primitive type
    * shall get instantiated.
    */
   @AttributeValidator(attributeName = IValueDescription.PROPERTY_PRIMITIVE_TYPE)
   public static final class PrimitiveTypeValidator
      implements IAttributeValidator<AbstractValueDescription>
   {

      /** Serial version UID. */
      private static final long serialVersionUID = 1L;

      /**
       * Validator.
       */
      @Override
      public Throwable check(
            final AbstractValueDescription object,
            final IAttributeDefinition<AbstractValueDescription, ?>
               attributeDefinition,
            final Object value)
      {
         Throwable result = null;
         // With the @Value defaults (nullable true, primitiveType false), marking a description
         // primitive fails until nullable has been set to false. Set nullable first.
         if (object.nullable
             && object.primitiveType)
         {
            result = new InvalidValueException(attributeDefinition.getName());
         }

         return result;
      }

   }

   // ===========================================================
   // Methods
   // ===========================================================

   /**
    * Method for programmatic access of the alternative creation policy.
    *
    * @return Flag that tells whether this value description is marked to
    * consider the establishing values for the attribute alternatives.
    */
   @Override
   public final boolean isAlternativesBinding()
   {
      // true is the @Value default, which a fresh instance reads.
      return this.alternativesBinding;
   }

   /**
    * Method stating whether the value is identifying for its hosting objects
    * type.
    *
    * @return {@code true} or {@code false} whether the attribute is an
    * identifying property of its host object.
    */
   @Override
   public final boolean isIdentifying()
   {
      return this.identifying;
   }

   /**
    * Method stating whether the value is a key value and must be considered
    * whenever objects of the described value will get logically identified.
    *
    * @return {@code true} or {@code false} whether an attribute needs to
    * get presented as key token for an objects identifying procedure.
    */
   @Override
   public final boolean isKeyValue()
   {
      // keyValue and identifying are independent flags; nothing here ties one to the other.
      return this.keyValue;
   }

   /**
    * State showing whether in general the used backing types are allowed to hold
    * {@code null} values.
    *
    * @return {@code true} in case {@code null} values are allowed, otherwise
    * {@code false}.
    */
   @Override
   public final boolean isNullable()
   {
      return this.nullable;
   }

   /**
    * State showing if the described value holds a primitive type value.
    *
    * @return {@code true} while representing a primitive type, otherwise
    * {@code false}.
    */
   @Override
   public final boolean isPrimitiveType()
   {
      return this.primitiveType;
   }

   /**
    * Method for programmatic access to the values default alternatives.
    *
    * @return Literal describing the default alternatives.
    */
   @Override
   public final String getDefaultAlternatives()
   {
      return this.defaultAlternatives;
   }

   /**
    * Method for programmatic access to the default value attribute. The
    * backing property attribute where to store the default value is a literal.
    *
    * @return Literal describing the default value.
    */
   @Override
   public final String getDefaultValue()
   {
      return this.defaultValue;
   }

   /**
    * Method for programmatic access onto the attributes type, in case the
    * attribute represents a foreign key.
    *
    * @return Literal describing the foreign key's data type.
    */
   @Override
   public final String getForeignKeyType()
   {
      return this.foreignKeyType;
   }

   /**
    * Method to state whether the attribute holds information that are relevant
    * to the alternative bindings of the value description.
    *
    * @param alternativesBindingFlag Flag for alternatives refresh binding.
    */
   @Override
   public final void setAlternativesBinding(
      final boolean alternativesBindingFlag)
   {
      this.alternativesBinding = alternativesBindingFlag;
   }

   /**
    * Method to set the values default alternatives.
    *
    * @param defaultAlternatives String literal providing the values default
    * alternatives.
    */
   @Override
   public final void setDefaultAlternatives(final String defaultAlternatives)
   {
      this.defaultAlternatives = defaultAlternatives;
   }

   /**
    * Method with which the description of the default value can be set.
    *
    * @param defaultValue Value describing the defaults value, which is
    * being exposed by an attribute.
    * <p>
    * Please note that for primitive instances a value with content has to be
    * supplied.
    */
   @Override
   public final void setDefaultValue(final String defaultValue)
   {
      // Stored unchecked. Once primitiveType is true, DefaultValueValidator rejects a value
      // without content.
      this.defaultValue = defaultValue;
   }

   /**
    * Method to set the attributes foreign key type, in case the attribute
    * represents a foreign key.
    *
    * @param foreignKeyType Literal describing the foreign key's data type.
    */
   @Override
   public final void setForeignKeyType(final String foreignKeyType)
   {
      // Stored unchecked here. The @StringValidator on the field allows 1 to 255 characters: the
      // first must be a letter, '_' or '$', and the rest letters, digits, '_' or '$'. A simple
      // name such as Order_2 passes, but a dotted qualified name does not.
      this.foreignKeyType = foreignKeyType;
   }

   /**
    * Method to state that a value is uses as identifying property of the
    * attributes host object.
    *
    * @param identifying {@code true} or {@code false} whether the attribute
    * is an identifying property of its host object.
    */
   @Override
   public final void setIdentifying(final boolean identifying)
   {
      this.identifying = identifying;
   }

   /**
    * Method to state that a value is uses as key token for object
    * identification purpose.
    *
    * @param keyValue {@code true} or {@code false} whether an attribute
    * needs to get presented as key token for an objects identifying procedure.
    */
   @Override
   public final void setKeyValue(final boolean keyValue)
   {
      this.keyValue = keyValue;
   }

   /**
    * Method to set whether the values of this description are allowed to hold
    * {@code null} values.
    *
    * @param nullable {@code true} or {@code false} whether storing
    * {@code null} references is allowed.
    */
   @Override
   public final void setNullable(final boolean nullable)
   {
      // The setter does not enforce any coupling with primitiveType; the two validators report
      // nullable together with primitiveType.
      this.nullable = nullable;
   }

   /**
    * Method to state that a value is based upon primitive elements.
    *
    * @param primitiveType Flag that states the attributes primitive
    * behaviour.
    */
   @Override
   public final void setPrimitiveType(final boolean primitiveType)
   {
      // Setting true while nullable is still true is accepted here but fails
      // PrimitiveTypeValidator. A primitive description also needs a default value with content.
      this.primitiveType = primitiveType;
   }

}
