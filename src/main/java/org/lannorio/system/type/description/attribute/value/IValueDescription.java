package org.lannorio.system.type.description.attribute.value;

import org.lannorio.system.type.description.attribute.IAttributeDescription;

/**
 * Attribute interface that holds information about an attribute value.
 */
public interface IValueDescription
      extends IAttributeDescription
{

   // ===========================================================
   // Constants
   // ===========================================================

   /** Property describing whether values within attribute holders of this
    * kind can occupy alternatives.
    */
   public static final String PROPERTY_ALTERNATIVES_BINDING =
      "alternativesBinding";

   /** Property with which the initial declared alternatives of a value  are
    * determinable.
    */
   public static final String PROPERTY_DEFAULT_ALTERNATIVES =
      "defaultAlternatives";

   /** Property with which the initial declared value for a value is
    * determinable.
    */
   public static final String PROPERTY_DEFAULT_VALUE = "defaultValue";

   /** Name of the foreign type attribute. */
   public static final String PROPERTY_FOREIGN_KEY_TYPE =
      "foreignKeyType";

   /** Property describing whether the attribute description provides an
    * identifying property of its logical encapsulator.
    */
   public static final String PROPERTY_IDENTIFYING = "identifying";

   /** Property describing whether the attribute description provides a
    * key representation of its logical encapsulator.
    */
   public static final String PROPERTY_KEY_VALUE = "keyValue";

   /** Property describing whether this attribute is allowed to metaphorically
    * become void.
    */
   public static final String PROPERTY_NULLABLE = "nullable";

   /** Name constant of the primitive type flag. */
   public static final String PROPERTY_PRIMITIVE_TYPE = "primitiveType";

   // ===========================================================
   // Methods
   // ===========================================================

   /**
    * Method to state whether the attribute holds information that are relevant
    * to the alternative bindings of the value description.
    *
    * @return {@code true} in case the value binds alternatives or
    * {@code false} otherwise.
    */
   public boolean isAlternativesBinding();

   /**
    * Method stating whether the value is identifying for its hosting objects
    * type.
    *
    * @return {@code true} or {@code false} whether the attribute is an
    * identifying property of its host object.
    */
   public boolean isIdentifying();

   /**
    * Method stating whether the value is a key value and must be considered
    * whenever objects of the described value will get logically identified.
    *
    * @return {@code true} or {@code false} whether an attribute
    * needs to get presented as key token for an objects identifying procedure.
    */
   public boolean isKeyValue();

   /**
    * State showing whether this type is allowed to hold null values.
    *
    * @return {@code true} in case {@code null} values are allowed, otherwise
    * {@code false}.
    */
   public boolean isNullable();

   /**
    * State showing if this value is based upon primitive types.
    *
    * @return {@code true} or {@code false} whether the backing
    * elements are primitives.
    */
   public boolean isPrimitiveType();

   /**
    * Method for programmatic access to the values default alternatives.
    *
    * @return Literal describing the default alternatives.
    */
   public String getDefaultAlternatives();

   /**
    * Method for programmatic access to the default value attribute. The
    * backing property attribute where to store the default value is a literal.
    *
    * @return Literal describing the default value.
    */
   public String getDefaultValue();

   /**
    * Method for programmatic access onto the attributes type, in case the
    * attribute represents a foreign key.
    *
    * @return Literal describing the foreign key's data type.
    */
   public String getForeignKeyType();

   /**
    * Method to state whether the attribute holds information that are relevant
    * to the alternative bindings of the value description.
    *
    * @param alternativesBindingFlag Flag for alternatives refresh binding.
    */
   public void setAlternativesBinding(
         final boolean alternativesBindingFlag);

   /**
    * Method to set the values default alternatives.
    *
    * @param defaultAlternatives String literal providing the values default
    * alternatives.
    */
   public void setDefaultAlternatives(
         final String defaultAlternatives);

   /**
    * Method with which the description of the default value can be set.
    *
    * @param defaultValue Literal describing the defaults value, which is
    * being exposed by an attribute.
    */
   public void setDefaultValue(
         final String defaultValue);

   /**
    * Method to set the attributes foreign key type, in case the attribute
    * represents a foreign key.
    *
    * @param foreignKeyType Literal describing the foreign key's data type.
    */
   public void setForeignKeyType(
         final String foreignKeyType);

   /**
    * Method to state that a value is uses as identifying property of the
    * attributes host object.
    *
    * @param identifying {@code true} or {@code false} whether the attribute
    * is an identifying property of its host object.
    */
   public void setIdentifying(
         final boolean identifying);

   /**
    * Method to state that a value is uses as key token for object
    * identification purpose.
    *
    * @param keyValue {@code true} or {@code false} whether
    * an attribute needs to get presented as key token for an objects identifying
    * procedure.
    */
   public void setKeyValue(
         final boolean keyValue);

   /**
    * Method to set whether the values of this type are allowed to hold
    * {@code null} values.
    *
    * @param nullable {@code true} or {@code false} whether
    * storing {@code null} references is allowed.
    */
   public void setNullable(
         final boolean nullable);

   /**
    * Method to state that a value is based upon primitive elements.
    *
    * @param primitiveType {@code true} or {@code false} the attributes
    * primitive behaviour.
    */
   public void setPrimitiveType(
         final boolean primitiveType);

}
