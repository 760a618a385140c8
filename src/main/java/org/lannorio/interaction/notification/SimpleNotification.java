package org.lannorio.interaction.notification;

import java.util.Collection;
import java.util.Date;
import java.util.UUID;

import org.lannorio.csl.CslAttribute;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.ILocation;
import org.lannorio.value.Assertions;

/**
 * Simple notification consisting of a text only.
 */
public final class SimpleNotification
   implements
      INotification
{
   /**
    * Required serial version UID.
    */
   private static final long serialVersionUID = 1L;
   
   /**
    * Date of the notification creation.
    */
   private Date date;
   
   /**
    * Unique notification key.
    */
   private UUID key;
   
   /**
    * Notification text.
    */
   private String text;
   
   /**
    * Class constructor
    * 
    * @param text not trimmed text, must not be a <code>null</code> reference nor empty
    */
   public SimpleNotification(
      String text)
   {
      // A null or empty text is rejected. The text is stored as given, without trimming.
      Assertions.assertHasContent(
         "text",
         text);
      
      // The creation time is fixed here and never changes.
      this.date = new Date();
      // Each instance gets a fresh random key.
      this.key = UUID.randomUUID();
      this.text = text;
   }
   
   /*
    * The return value is always <code>this</code> and not a cloned instance.
    */
   @Override
   @SuppressWarningsReason ( reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes )
   public Object clone()
   {
      return this;
   }
   
   /*
    * Simple notifications have no attribute storage.
    */
   @Override
   public boolean hasAttributes()
   {
      return false;
   }
   
   /*
    * Simple notifications have no further information location attribute.
    */
   @Override
   public boolean hasFurtherInformation()
   {
      return false;
   }
   
   @Override
   public boolean hasKey()
   {
      // Reports false even though getKey returns the random UUID set at construction.
      return false;
   }
   
   /*
    * Simple notifications are no security notifications.
    */
   @Override
   public boolean isSecurityNotification()
   {
      return false;
   }
   
   /*
    * Simple notifications have no attribute storage.
    */
   @Override
   public CslAttribute getAttribute(
      String key)
   throws
      IllegalArgumentException
   {
      // The key is still validated, so a null or empty key fails as it would on a notification
      // that stores attributes.
      Assertions.assertHasContent(
         "key",
         key);
      
      return null;
   }
   
   /*
    * Simple notifications have no attribute storage.
    */
   @Override
   public Collection<CslAttribute> getAttributes()
   {
      // Returns null, not an empty collection. Callers need to check hasAttributes first.
      return null;
   }
   
   @Override
   public String getCode()
   {
      // Simple notifications carry no code.
      return null;
   }
   
   @Override
   public Date getDate()
   {
      return this.date;
   }
   
   /*
    * Simple notifications have no further information location attribute.
    */
   @Override
   public ILocation getFurtherInformation()
   {
      return null;
   }
   
   @Override
   public UUID getKey()
   {
      return this.key;
   }
   
   @Override
   public String getText()
   {
      return this.text;
   }
}
