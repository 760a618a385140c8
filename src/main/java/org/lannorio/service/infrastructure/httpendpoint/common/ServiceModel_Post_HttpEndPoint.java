/*
 * Exposes POST /service/model as a Spring REST endpoint that accepts plain-text bodies, typed by
 * ReplaceServiceModel_1_ReceiverApiParameters, and forwards each request, its path variables, its
 * parameters and the response to the inherited processRequest under the key "service-model".
 */
package org.lannorio.service.infrastructure.httpendpoint.common;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.service.adapter.receiver.common.ReplaceServiceModel_1_ReceiverApiParameters;
import org.lannorio.service.infrastructure.httpendpoint.AbstractPostHttpEndPoint;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * A POST end point for service model requests.
 * 
 */
@RestController
@RequestMapping(path = "/service")
public final class ServiceModel_Post_HttpEndPoint extends
   AbstractPostHttpEndPoint<ReplaceServiceModel_1_ReceiverApiParameters>
{
   /**
    * @throws IllegalArgumentException
    *            if the argument is null
    */
   public ServiceModel_Post_HttpEndPoint(final @Autowired IContext context) throws IllegalArgumentException
   {
      // The Spring-supplied IContext goes unchanged to the superclass.
      super(context);
   }

   /**
    * Spring routes a request here only if its Content-Type is text/plain and its Accept header
    * allows text/plain, and the GET handler on the same path is kept apart by the HTTP method.
    */
   @PostMapping(path = "/model", consumes = { "text/plain" }, produces = {
      "text/plain" })
   @Override
   public void post(final HttpServletRequest request, final @PathVariable Map<String, String> pathVars,
      final @RequestParam Map<String, String> requestProperties, final HttpServletResponse response)
   {
      // The request object, which carries the body, goes to processRequest together with the same
      // key that the GET endpoint for this path uses.
      processRequest("service-model", request, pathVars, requestProperties, MediaType.ApplicationRdf, response);
   }
}
