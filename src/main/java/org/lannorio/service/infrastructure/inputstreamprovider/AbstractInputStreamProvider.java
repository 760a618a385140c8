package org.lannorio.service.infrastructure.inputstreamprovider;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.component.functionalcomponent.AbstractFunctionalComponent;
import org.lannorio.io.CommunicationTechnology;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.service.core.infrastructure.inputstreamprovider.IInputStreamProvider;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProvider;
import org.lannorio.system.type.TypeUtilities;

/**
 * The common superclass for input stream providers.
 * 
 * @param <C>
 *           the type of the value describing the configuration of the functional
 *           component
 * @param <P>
 *           the type of the argument given to the <code>getInputStream()</code>
 *           method
 */
public abstract class AbstractInputStreamProvider<C, P> extends AbstractFunctionalComponent<C, P>
   implements IInputStreamProvider<C, P>
{
   private static final long serialVersionUID = 1L;

   /**
    * Transient, so it is null after deserialization. getCommunicationTechnology rereads it from
    * the annotation on the next call.
    */
   private transient CommunicationTechnology communicationTechnology;
   /**
    * One cached stream is handed out for every call until resetInputStream clears it.
    */
   private DescribedInputStream inputStream;
   private P readParameters;

   protected AbstractInputStreamProvider(final Class<C> configurationType, final IContext context,
      final Class<P> parametersType, final boolean suspendInit) throws IllegalArgumentException
   {
      super(configurationType, "IP", context, parametersType, suspendInit);
   }

   @Override
   public synchronized final void close() throws IOException
   {
      // The reference is kept after closing, so getInputStream returns the closed stream until
      // resetInputStream is called.
      if (inputStream != null)
      {
         inputStream.close();
      }
   }

   @Override
   protected final String createDefaultKey()
   {
      return IInputStreamProvider.createKey(getClass());
   }

   @Override
   protected final String createFeatureId()
   {
      final InputStreamProvider information = TypeUtilities.getAnnotation(InputStreamProvider.class, this);
      return information.featureId();
   }

   /**
    * @return the described input stream
    * @throws IllegalArgumentException
    *            if the parameter specified for the input stream creation has
    *            wrong values
    */
   protected abstract DescribedInputStream createInputStream(final P readParameters)
      throws IllegalArgumentException, IOException;

   @Override
   public synchronized final DescribedInputStream getInputStream(final P readParameters)
      throws IllegalArgumentException, IOException
   {
      // If the stored parameters are null, only null is accepted. If they are non-null, null or an
      // equal value is accepted.
      if (inputStream != null)
      {
         // an existing input stream may only be handed out again for the
         // parameters it was created with
         if (this.readParameters == null)
         {
            if (readParameters != null)
            {
               throw new IllegalArgumentException("readParameters");
            }
         }
         else if (readParameters != null && !this.readParameters.equals(readParameters))
         {
            throw new IllegalArgumentException("readParameters");
         }
      }
      else
      {
         // Assigned only after creation returns. If createInputStream throws, nothing is cached
         // and the next call tries again.
         inputStream = createInputStream(readParameters);
         this.readParameters = readParameters;
      }
      final DescribedInputStream result = inputStream;
      return result;
   }

   /**
    * This method invalidates the input stream internally referenced by an
    * instance of this class.
    */
   public synchronized final void resetInputStream()
   {
      // Only the stream is cleared. readParameters is overwritten when the next stream is created.
      inputStream = null;
   }

   @Override
   public final CommunicationTechnology getCommunicationTechnology()
   {
      // Not synchronized. At worst, two threads both read the annotation and store the same value.
      if (communicationTechnology == null)
      {
         final InputStreamProvider information = TypeUtilities.getAnnotation(InputStreamProvider.class, this);
         communicationTechnology = information.communicationTechnology();
      }
      return communicationTechnology;
   }
}
