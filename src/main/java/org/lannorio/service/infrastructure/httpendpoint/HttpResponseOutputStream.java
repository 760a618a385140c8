package org.lannorio.service.infrastructure.httpendpoint;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.Cipher;

import org.apache.poi.ss.formula.eval.NotImplementedFunctionException;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.value.Assertions;

/**
 * A subclass of the {@link DescribedOutputStream} class wrapping an
 * {@link HttpServletResponse} instance.
 * 
 */
public final class HttpResponseOutputStream extends DescribedOutputStream
{
   private HttpServletResponse response;
   private boolean writingStarted;

   /**
    * @throws IllegalArgumentException
    *            if the argument is null
    */
   public HttpResponseOutputStream(final HttpServletResponse response) throws IllegalArgumentException, IOException
   {
      // Delegates with UNKNOWN_BUFFER_SIZE, no Base64 encoding and no cipher.
      this(response, UNKNOWN_BUFFER_SIZE, false, null);
   }

   /**
    * @throws IllegalArgumentException
    *            if the argument is null
    */
   public HttpResponseOutputStream(final HttpServletResponse response, final int bufferSize,
      final boolean base64Encoding, final Cipher cipher) throws IllegalArgumentException, IOException
   {
      super(bufferSize, base64Encoding, cipher, false, true);
      Assertions.assertNotNull("response", response);
      this.response = response;
      writingStarted = false;
      // Kept after request and flag are set, because the overrides below read response.
      initInstance();
   }

   @Override
   protected OutputStream createBaseOutputStream() throws IOException, NotImplementedFunctionException
   {
      return response.getOutputStream();
   }

   @Override
   protected String createDescription()
   {
      return response.toString();
   }

   @Override
   public void write(final int b) throws IOException
   {
      // The status has to be set before any byte is written, since a servlet container ignores
      // status changes once the response is committed.
      if (!writingStarted)
      {
         // The HTTP status 200 is set only once, before the first write into
         // the response.
         response.setStatus(HttpServletResponse.SC_OK);
         writingStarted = true;
      }
      // Bytes go to the superclass stream, not to the response stream directly.
      outputStream.write(b);
   }

   @Override
   public void write(final byte[] b) throws IOException
   {
      // Each overload checks the flag itself, so whichever write comes first sets the status, and
      // only once.
      if (!writingStarted)
      {
         response.setStatus(HttpServletResponse.SC_OK);
         writingStarted = true;
      }
      outputStream.write(b);
   }

   @Override
   public void write(final byte[] b, final int off, final int len) throws IOException
   {
      if (!writingStarted)
      {
         response.setStatus(HttpServletResponse.SC_OK);
         writingStarted = true;
      }
      outputStream.write(b, off, len);
   }

   /**
    * @return this method never returns null
    */
   public HttpServletResponse getResponse()
   {
      return response;
   }
}
