package org.lannorio.interaction.notification;

import java.util.Collection;
import java.util.Date;
import java.util.UUID;

import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.ILocation;

/**
 * Generic OASIS runtime exception.
 */
public class OasisRuntimeException
   extends
      RuntimeException
   implements
      IException
{
   /**
    * Required serial version UID.
    */
   private static final long serialVersionUID = 1L;
   
   /**
    * Notification delegate.
    */
   private final NotificationDelegate notificationDelegate;
   
   /**
    * Class constructor
    * 
    * @param furtherInformation
    * @param type
    * @param text
    * 
    * @throws IllegalArgumentException
    */
   protected OasisRuntimeException(
      ILocation furtherInformation,
      Class<?> type,
      String text)
   throws
      IllegalArgumentException
   {
      // Delegates with no cause. The null still goes through the Throwable(Throwable) constructor,
      // so initCause cannot be used on this instance afterwards.
      this(
         furtherInformation,
         type,
         text,
         null);
   }
   
   /**
    * Class constructor
    * 
    * @param furtherInformation
    * @param type
    * @param text
    * @param cause
    * 
    * @throws IllegalArgumentException
    */
   protected OasisRuntimeException(
      ILocation furtherInformation,
      Class<?> type,
      String text,
      Throwable cause)
   throws
      IllegalArgumentException
   {
      // Passing the cause here, even a null one, fixes it for good: a later initCause throws
      // IllegalStateException. The message Throwable derives from the cause is never seen, because
      // getMessage is overridden.
      super(cause);
      
      // The delegate receives this exception before construction has finished. It gets no template
      // owner, only a template built from type and text.
      this.notificationDelegate = new NotificationDelegate(
         this,
         furtherInformation,
         null,
         InteractionUtilities.toNotificationTemplate(
            type,
            text));
   }
   
   /**
    * Class constructor
    * 
    * @param furtherInformation
    * @param messageTemplate
    * @param attributes
    * 
    * @throws IllegalArgumentException
    */
   public OasisRuntimeException(
      ILocation furtherInformation,
      CslTemplate messageTemplate,
      CslAttribute... attributes)
   throws
      IllegalArgumentException
   {
      // There is no explicit super call, so the cause stays unset and initCause may still be
      // called once later.
      this.notificationDelegate = new NotificationDelegate(
         this,
         furtherInformation,
         null,
         messageTemplate,
         attributes);
   }
   
   /**
    * Class constructor
    * 
    * @param furtherInformation
    * @param messageTemplate
    * @param cause
    * @param attributes
    * 
    * @throws IllegalArgumentException
    */
   public OasisRuntimeException(
      ILocation furtherInformation,
      CslTemplate messageTemplate,
      Throwable cause,
      CslAttribute... attributes)
   throws
      IllegalArgumentException
   {
      super(cause);
      
      // The owner is null here. The message template and attributes come straight from the caller.
      this.notificationDelegate = new NotificationDelegate(
         this,
         furtherInformation,
         null,
         messageTemplate,
         attributes);
   }
   
   /**
    * Class constructor
    * 
    * @param furtherInformation
    * @param notificationTemplateOwner
    * @param attributes
    * 
    * @throws NullPointerException
    */
   public OasisRuntimeException(
      ILocation furtherInformation,
      INotificationTemplateOwner notificationTemplateOwner,
      CslAttribute... attributes)
   throws
      NullPointerException
   {
      // The cast binds the null to the cause parameter, so the call reaches the constructor with a
      // cause instead of being read as an attribute.
      this(
         furtherInformation,
         notificationTemplateOwner,
         (Throwable)null,
         attributes);
   }
   
   /**
    * Class constructor
    * 
    * @param furtherInformation
    * @param notificationTemplateOwner
    * @param cause
    * @param attributes
    * 
    * @throws NullPointerException
    */
   public OasisRuntimeException(
      ILocation furtherInformation,
      INotificationTemplateOwner notificationTemplateOwner,
      Throwable cause,
      CslAttribute... attributes)
   throws
      NullPointerException
   {
      super(cause);
      
      // A null owner throws NullPointerException on getNotificationTemplate, as declared. The
      // owner is also kept by the delegate next to its template.
      this.notificationDelegate = new NotificationDelegate(
         this,
         furtherInformation,
         notificationTemplateOwner,
         notificationTemplateOwner.getNotificationTemplate(),
         attributes);
   }
   
   /**
    * Class constructor
    * 
    * @param notificationTemplateOwner
    * @param attributes
    * 
    * @throws NullPointerException
    */
   public OasisRuntimeException(
      INotificationTemplateOwner notificationTemplateOwner,
      CslAttribute... attributes)
   throws
      NullPointerException
   {
      // Constructs with no further information location.
      this(
         null,
         notificationTemplateOwner,
         attributes);
   }
   
   /**
    * Class constructor
    * 
    * @param notificationTemplateOwner
    * @param cause
    * @param attributes
    */
   public OasisRuntimeException(
      INotificationTemplateOwner notificationTemplateOwner,
      Throwable cause,
      CslAttribute... attributes)
   {
      // Constructs with no further information location.
      this(
         null,
         notificationTemplateOwner,
         cause,
         attributes);
   }
   
   /**
    * Adds an attribute instance to the exception.
    * 
    * @param attribute attribute instance added to the exception
    * 
    * @throws AlreadyExistingItemException a stored instance with same key already exists
    * @throws IllegalArgumentException <i>attribute</i> is a <code>null</code> reference
    */
   protected final void addAttribute(CslAttribute attribute)
   throws
      AlreadyExistingItemException,
      IllegalArgumentException
   {
      // Duplicate keys are rejected by the delegate with AlreadyExistingItemException. A null
      // attribute is rejected with IllegalArgumentException.
      this.notificationDelegate.addAttribute(attribute);
   }
   
   /*
    * The return value is always <code>this</code> and not a cloned instance.
    */
   @Override
   @SuppressWarningsReason ( reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes )
   public final Object clone()
   {
      // The instance is treated as unmodifiable, so sharing it stands in for a copy.
      return this;
   }
   
   @Override
   public final boolean hasAttributes()
   {
      return this.notificationDelegate.hasAttributes();
   }
   
   @Override
   public final boolean hasFurtherInformation()
   {
      return this.notificationDelegate.hasFurtherInformation();
   }
   
   @Override
   public final boolean hasKey()
   {
      return this.notificationDelegate.hasKey();
   }
   
   @Override
   public final boolean isSecurityNotification()
   {
      return this.notificationDelegate.isSecurityNotification();
   }
   
   /*
    * The string representation of an exception is its notification text.
    */
   @Override
   public final String toString()
   {
      // Only the notification text is returned, without the class name that Throwable.toString
      // would add.
      return this.notificationDelegate.getText();
   }
   
   @Override
   public final CslAttribute getAttribute(String key)
   throws
      IllegalArgumentException
   {
      return this.notificationDelegate.getAttribute(key);
   }
   
   @Override
   public final Collection<CslAttribute> getAttributes()
   {
      return this.notificationDelegate.getAttributes();
   }
   
   @Override
   public final String getCode()
   {
      return this.notificationDelegate.getCode();
   }
   
   @Override
   public final Date getDate()
   {
      return this.notificationDelegate.getDate();
   }
   
   @Override
   public final Throwable getException()
   {
      // The exception is its own notification, so it is returned directly.
      return this;
   }
   
   @Override
   public final ILocation getFurtherInformation()
   {
      return this.notificationDelegate.getFurtherInformation();
   }
   
   @Override
   public final UUID getKey()
   {
      return this.notificationDelegate.getKey();
   }
   
   @Override
   public final String getMessage()
   {
      // Returns the same text as getText, replacing the message Throwable builds from the cause.
      return this.notificationDelegate.getText();
   }
   
   @Override
   public final String getText()
   {
      return this.notificationDelegate.getText();
   }
}
