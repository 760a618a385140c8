/*
 * Exposes POST /command/execute as a Spring REST endpoint, where the class-level "/command" prefix
 * and the method's "/execute" path combine into the route, and hands each request to the inherited
 * processRequest under the key "command".
 */
package org.lannorio.service.infrastructure.httpendpoint.common;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.io.MediaType;
import org.lannorio.service.infrastructure.httpendpoint.AbstractPostHttpEndPoint;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * A POST end point for command requests.
 * 
 */
@RestController
@RequestMapping(path = "/command")
public final class Command_Post_HttpEndPoint extends AbstractPostHttpEndPoint<Object>
{
   /**
    * @throws IllegalArgumentException
    *            if the argument is null
    */
   public Command_Post_HttpEndPoint(final @Autowired IContext context) throws IllegalArgumentException
   {
      // The IContext is supplied by Spring when it builds the controller and goes unchanged to the
      // superclass.
      super(context);
   }

   /**
    * Spring routes a request here only if its Content-Type is text/plain and its Accept header
    * allows text/plain.
    */
   @PostMapping(path = "/execute", consumes = { "text/plain" }, produces = {
      "text/plain" })
   @Override
   public void post(final HttpServletRequest request, final @PathVariable Map<String, String> pathVars,
      final @RequestParam Map<String, String> requestProperties, final HttpServletResponse response)
   {
      // The route declares no URI template variables, so pathVars reaches processRequest as an
      // empty map.
      processRequest("command", request, pathVars, requestProperties, MediaType.TextPlain, response);
   }
}
