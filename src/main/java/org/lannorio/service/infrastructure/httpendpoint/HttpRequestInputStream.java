package org.lannorio.service.infrastructure.httpendpoint;

import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;

import org.apache.poi.ss.formula.eval.NotImplementedFunctionException;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.value.Assertions;

/**
 * A subclass for the {@link DescribedInputStream} class wrapping an
 * {@link HttpServletRequest} instance.
 * 
 */
public final class HttpRequestInputStream extends DescribedInputStream
{
   private HttpServletRequest request;

   /**
    * @throws IllegalArgumentException
    *            if the argument is null
    */
   public HttpRequestInputStream(final HttpServletRequest request) throws IllegalArgumentException, IOException
   {
      // Delegates with UNKNOWN_BUFFER_SIZE, no Base64 decoding and no cipher.
      this(request, UNKNOWN_BUFFER_SIZE, false, null);
   }

   /**
    * @throws IllegalArgumentException
    *            if the argument is null
    */
   public HttpRequestInputStream(final HttpServletRequest request, final int bufferSize, final boolean base64Decoding,
      final Cipher cipher) throws IllegalArgumentException, IOException
   {
      super(bufferSize, base64Decoding, cipher, true);
      Assertions.assertNotNull("request", request);
      this.request = request;
      // Kept after the assignment: the overrides below read request and would fail if called while
      // it is still null.
      initInstance();
   }

   @Override
   protected InputStream createBaseInputStream() throws IOException, NotImplementedFunctionException
   {
      // The base stream is the servlet request body.
      return request.getInputStream();
   }

   @Override
   protected String createDescription()
   {
      // The request's own toString is used as the stream description.
      return request.toString();
   }

   /**
    * @return this method never returns null
    */
   public HttpServletRequest getRequest()
   {
      return request;
   }
}
