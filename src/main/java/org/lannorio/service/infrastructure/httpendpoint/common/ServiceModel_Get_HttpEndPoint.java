/*
 * Exposes GET /service/model as a Spring REST endpoint, typed by
 * SelectServiceModel_1_ResponderApiParameters, and forwards each request, its path variables, its
 * query parameters and the response to the inherited processRequest under the key "service-model".
 */
package org.lannorio.service.infrastructure.httpendpoint.common;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.service.adapter.responder.common.SelectServiceModel_1_ResponderApiParameters;
import org.lannorio.service.infrastructure.httpendpoint.AbstractGetHttpEndPoint;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * A GET end point for service model requests.
 * 
 */
@RestController
@RequestMapping(path = "/service")
public final class ServiceModel_Get_HttpEndPoint extends
   AbstractGetHttpEndPoint<SelectServiceModel_1_ResponderApiParameters>
{
   /**
    * @throws IllegalArgumentException
    *            if the argument is null
    */
   public ServiceModel_Get_HttpEndPoint(final @Autowired IContext context) throws IllegalArgumentException
   {
      // The Spring-supplied IContext goes unchanged to the superclass.
      super(context);
   }

   /**
    * Spring selects this handler only when the Accept header allows application/xml, and it does
    * not collide with the POST mapping on the same path in ServiceModel_Post_HttpEndPoint because
    * the HTTP method differs.
    */
   @GetMapping(path = "/model", produces = { "application/xml" })
   @Override
   public void get(final HttpServletRequest request, final @PathVariable Map<String, String> pathVars,
      final @RequestParam Map<String, String> requestProperties, final HttpServletResponse response)
   {
      // The key "service-model" is the same one the POST endpoint passes, while the type parameter
      // and the media type argument differ.
      processRequest("service-model", request, pathVars, requestProperties, MediaType.TextPlain, response);
   }
}
