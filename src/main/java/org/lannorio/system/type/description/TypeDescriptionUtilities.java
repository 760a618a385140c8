package org.lannorio.system.type.description;

import java.io.IOException;
import java.util.Collection;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.csl.description.CslAttributeDescription;
import org.lannorio.model.entity.mapping.IEntityMapper;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.description.attribute.IAttributeDescription;
import org.lannorio.system.type.description.mapper.EntityDescription_to_ApiParametersDescription_Mapper;
import org.lannorio.system.type.description.mapper.EntityDescription_to_DataTransferObjectDescription_Mapper;
import org.lannorio.system.type.description.mapper.EntityDescription_to_InterfaceDescription_Mapper;
import org.lannorio.system.type.description.mapper.EntityDescription_to_PropertiesDescription_Mapper;
import org.lannorio.system.type.description.mapper.EntityDescription_to_ProxyDataTransferObjectDescription_Mapper;
import org.lannorio.system.type.description.mapper.InterfaceDescription_to_EntityDescription_Mapper;
import org.lannorio.system.type.description.mapper.ProxyDataTransferObjectDescription_to_DataTransferObjectDescription_Mapper;
import org.lannorio.value.key.IKey;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.MappingContext;

/**
 * Utility class for type descriptions.
 */
public final class TypeDescriptionUtilities
{
  /**
   * Creates a new instance of <code>TypeDescriptionUtilities</code>.
   */
  private TypeDescriptionUtilities()
  {
    // no code
  }
  
  
  /**
   * Returns the source value as the destination type if possible.
   * It is possible if the destination type is a special case, to create an
   * instance of the source type.
   * 
   * @param context         the context
   * @param sourceObject    the source object to change its type
   * @param destinationType the type to change the source object to
   * 
   * @return the converted value or <code>null</code>
   * 
   * @param <S> the type of the source object
   * @param <D> the type of the destination object
   */
  @SuppressWarningsReason(reasons=Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
  public static <S extends ITypeDescription, D extends ITypeDescription>
    D changeType
    (
      IContext context, 
      S        sourceObject, 
      Class<D> destinationType
    )
  {
    // Holds the mapped value, or the source itself when no mapping is attempted.
    D result;
    
    // Mapping is tried only when both arguments are given and the runtime class differs from the
    // destination. Otherwise the source is returned unchanged, and a null source yields null.
    if ((sourceObject != null) && (destinationType != null) && !sourceObject.getClass().equals(destinationType))
    {
      IEntityMapper<S, D, IMappingContext> mapper;
      
      mapper = null;
      // A fresh mapping context per call, so no state is carried between separate conversions.
      IMappingContext mappingContext = new MappingContext();
      // The runtime class, not the static type S, selects the mapper, so a subclass instance is
      // looked up by its own class.
      @SuppressWarnings("unchecked")
      Class<S> sourceType = (Class<S>)sourceObject.getClass();
      
      // Returns null for any pair that has no mapper, and then this method returns null as well.
      mapper = createMapper(context, sourceType, destinationType);
      if (mapper == null)
      {
        result = null;
      }
      else
      {
        try
        {
          // The mapper's IOException is wrapped in FatalException, so callers never see a checked
          // exception from here.
          result = mapper.map(sourceObject, mappingContext);
        }
        catch (IOException exception)
        {
          // should never happen
          throw new FatalException(exception);
        }
      }
    }
    else
    {
      result = (D)sourceObject;
    }
    return result;
  }
  

  /**
   * Returns a deep copy of the given collection with new id's for every
   * member!
   * 
   * @param values the members to copy
   * 
   * @return <code>null</code> if the source is <code>null</code> or has no content
   *         | <code>IIndexedList</code> a new <code>IndexedList</code> containing the deep memberwise copied members
   *           of the source
   * 
   * @param <M> the type of the contained members
   */
  public static <M extends IMemberDescription>
    IIndexedList<IKey, M> createCopy
    (
      Collection<M> values
    )
  {
    IIndexedList<IKey, M> result;
    
    // A null or empty input both give null rather than an empty list, so callers must check for
    // null.
    if (CollectionUtilities.hasContent(values))
    {
      // The list is sized to the source count; each member is added in the collection's iteration
      // order.
      result = new IndexedList<IKey, M>(values.size());
      for (M memberDescription : values)
      {
        M copiedMemberDesciption;
        
        // Each member is copied individually, so every copied member gets its own fresh id.
        copiedMemberDesciption = createCopy(memberDescription);
        result.add(copiedMemberDesciption);
      }
    }
    else
    {
      result = null;
    }
    return result;
  }
  
  
  /**
   * Creates a new member description object from the given object.
   * 
   * @param value the source object
   * 
   * @return <code>null</code>
   *         | the new created <code>IMemberDescription</code>
   * 
   * @param <M> the type of the object
   */
  public static <M extends IMemberDescription>
    M createCopy
    (
      M value
    )
  {
    M result;

    // A null member is returned as null without cloning.
    if (value == null)
    {
      result = null;
    }
    else
    {
      try
      {
        // Field copying is left to the clone chain (completeClone in each class), so a new field
        // is copied only if its class's completeClone sets it.
        result = (M)value.clone();
      }
      catch (CloneNotSupportedException exception)
      {
        // should never happen!
        throw new FatalException(exception);
      }
      // A new random id stops the copy from sharing an identity with its source.
      result.setId(UUID.randomUUID());
      Collection<TypeElementInfo> infos = result.getInfos();
      // The infos of the copy get fresh ids as well; with no infos, this step is skipped.
      if (CollectionUtilities.hasContent(infos))
      {
        for (TypeElementInfo info : infos)
        {
          info.setId(UUID.randomUUID());
        }
      }
    }
    return result;
  }
  
  
  /**
   * Returns a deep copy of the given object with new id's for the object itself and all members!
   * 
   * @param value the object to create the copy of
   * 
   * @return <code>null</code> if the source is <code>null</code>
   *         | the new created <code>ITypeDescription</code>
   */
  public static ITypeDescription createCopy
    (
      ITypeDescription value
    )
    throws UnsupportedTypeException
  {
    ITypeDescription result;

    if (value == null)
    {
      result = null;
    }
    else
    {
      try
      {
        // All following steps act on the clone, never on the given value.
        result = (ITypeDescription)value.clone();
      }
      catch (CloneNotSupportedException exception)
      {
        // should never happen!
        throw new FatalException(exception);
      }
      // The copy gets a new identity, and its infos get new identities below.
      result.setId(UUID.randomUUID());
      Collection<TypeElementInfo> infos = result.getInfos();
      if (CollectionUtilities.hasContent(infos))
      {
        for (TypeElementInfo info : infos)
        {
          info.setId(UUID.randomUUID());
        }
      }
      // clear source description information for the copy
      result.setSource(null);
      // set member values
      if (value instanceof ClassDescription)
      {
        IIndexedList<IKey, IAttributeDescription> members;
        
        // If the source has no attributes, createCopy returns null, so the copy ends up with null
        // attributes instead of an empty list. The same holds for the other member lists below.
        members = createCopy(((ClassDescription)result).getAttributes());
        ((ClassDescription)result).setAttributes(members);
      }
      else if (EnumDescription.class.equals(value.getClass()))
      {
        IIndexedList<IKey, ValueDescription> members;
        
        members = createCopy(((EnumDescription)result).getValues());
        ((EnumDescription)result).setValues(members);
      }
      else if (InterfaceDescription.class.equals(value.getClass()))
      {
        IIndexedList<IKey, IAttributeDescription> members;
        
        members = createCopy(((InterfaceDescription)result).getAttributes());
        ((InterfaceDescription)result).setAttributes(members);
      }
      else if (MessageDescription.class.equals(value.getClass()))
      {
        IIndexedList<IKey, CslAttributeDescription> members;

        members = createCopy(((MessageDescription)result).getCslAttributes());
        ((MessageDescription)result).setCslAttributes(members);
      }
      else if (StatusDescription.class.equals(value.getClass()))
      {
        IIndexedList<IKey, FlagDescription> members;
        
        members = createCopy(((StatusDescription)result).getFlags());
        ((StatusDescription)result).setFlags(members);
      }
      else
      {
        // Thrown after cloning, so the partly built copy is discarded and nothing is returned.
        throw new UnsupportedTypeException(value.getClass());
      }
    }
    return result;
  }
  
  
  /**
   * Creates a mapper for the given source and destination type if possible.
   * 
   * @param context         the context
   * @param sourceType      the source type
   * @param destinationType the destination type
   * 
   * @return <code>IEntityMapper</code> null | a new created specific mapper instance
   * 
   * @param <S> source type
   * @param <D> destination type
   */
  public static <S extends ITypeDescription, D extends ITypeDescription>
    IEntityMapper<S, D, IMappingContext> createMapper
    (
      IContext context, 
      Class<S> sourceType,
      Class<D> destinationType
    )
  {
    IEntityMapper<S, D, IMappingContext> result;
    
    // Null is the result for every combination not listed below.
    result = null;
    if ((sourceType != null) && (destinationType != null) && !sourceType.getClass().equals(destinationType))
    {
      // Matching compares exact classes, so a subclass of a listed type finds no mapper and gets
      // null.
      if (InterfaceDescription.class.equals(sourceType))
      {
        if (EntityDescription.class.equals(destinationType))
        {
          result = (IEntityMapper<S, D, IMappingContext>)new InterfaceDescription_to_EntityDescription_Mapper(context);
        }
      }
      else if (EntityDescription.class.equals(sourceType))
      {
        // For an EntityDescription source, only these destinations have a mapper; any other gives
        // null.
        if (InterfaceDescription.class.equals(destinationType))
        {
          result = (IEntityMapper<S, D, IMappingContext>)new EntityDescription_to_InterfaceDescription_Mapper(context);
        }
        else if (ApiParametersDescription.class.equals(destinationType))
        {
          result = (IEntityMapper<S, D, IMappingContext>)new EntityDescription_to_ApiParametersDescription_Mapper(context);
        }
        else if (DataTransferObjectDescription.class.equals(destinationType))
        {
          result = (IEntityMapper<S, D, IMappingContext>)new EntityDescription_to_DataTransferObjectDescription_Mapper(context);
        }
        else if (InterfaceDescription.class.equals(destinationType))
        {
          result = (IEntityMapper<S, D, IMappingContext>)new EntityDescription_to_InterfaceDescription_Mapper(context);
        }
        else if (PropertiesDescription.class.equals(destinationType))
        {
          result = (IEntityMapper<S, D, IMappingContext>)new EntityDescription_to_PropertiesDescription_Mapper(context);
        }
        else if (ProxyDataTransferObjectDescription.class.equals(destinationType))
        {
          result = (IEntityMapper<S, D, IMappingContext>)new EntityDescription_to_ProxyDataTransferObjectDescription_Mapper(context);
        }
      }
      else if (ProxyDataTransferObjectDescription.class.equals(sourceType))
      {
        // A proxy DTO description maps only to a plain DataTransferObjectDescription.
        if (DataTransferObjectDescription.class.equals(destinationType))
        {
          result = (IEntityMapper<S, D, IMappingContext>)new ProxyDataTransferObjectDescription_to_DataTransferObjectDescription_Mapper(context);
        }
      }
    }
    else
    {
      result = null;
    }
    return result;
  }
}
