package org.lannorio.service.infrastructure.outputstreamprovider.http;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.csl.CslAttribute;
import org.lannorio.net.NetUtilities;
import org.lannorio.net.http.IHttpRequestProperties;

/**
 * <p>This is a secured HTTP {@link IOutputStreamProvider} implementation.</p>
 * <p>This builds upon {@link AbstractHttpOutputStreamProvider} and adds context information for the security-related
 * useCases.</p>
 * 
 *
 * @param <C> is the type used for configuration of this {@link IOutputStreamProvider} implementation. It must extend
 *            {@link IHttpRequestProperties}.
 * @param <P> is the type used for parametrization of the {@link #open} function. It should only contain parameters that
 *            can not be determined from the provided context (e.g. descending calls "nested" in a web service call).
 */
public abstract class AbstractSecuredHttpOutputStreamProvider<C extends IHttpRequestProperties, P> 
                extends AbstractHttpOutputStreamProvider<C, P>
{
    /** Generated serialization ID. */
    private static final long serialVersionUID = 1L;
    
    /**
     * The basic constructor creates a new instance of this class by passing the specified {@code configuration} and 
     * {@code context} to the constructor of {@link AbstractOutputStreamProvider} class.
     * 
     * @param configurationType is the type used leveraging access to the configuration of this instance. Although null 
     * is allowed for this parameter, we strongly discourage its use.
     * 
     * @param context is the context where the {@link IOutputStreamProvider will be used.}
     * 
     * @param parametersType is the type that will be used for parametrization of instances.
     * 
     * @param suspendInit is a Boolean specifying whether the ini() method needs to be called. This parameter offers 
     *        classes extending this one to configure the {@link IOutputStreamProvider} before its initialization. If
     *        this parameter is set to {@code true} the caller has to call init() with or without without parameters as
     *        soon as the configuration of the {@link IOutputStreamProvider} is completed.
     * 
     * @throws IllegalArgumentException if {@code context} is not specified.
     */
    protected AbstractSecuredHttpOutputStreamProvider(Class<C> configurationType, IContext context, Class<P> parametersType,
                    boolean suspendInit) throws IllegalArgumentException 
    {
        super(configurationType, context, parametersType, suspendInit);
    }
    
    /**
     * This implementation of {@code initUrlPathAttributes} extends the superclass's implementation by adding the 
     * user's username, tenant and role.
     */
    @Override
    protected void initUrlPathAttributes(IIndexedList<String, CslAttribute> urlPathAttributes, P writeParameters) 
                    throws IllegalArgumentException, IOException 
    {
        IAuthContext               authContext;
        // The superclass runs first, so the host, port, scheme and parameter attributes come
        // before the security attributes.
        super.initUrlPathAttributes(urlPathAttributes, writeParameters);
        // The names come from the component's security context, not from the write parameters, so
        // they reflect the caller the context currently holds.
        authContext = context.getSecurityContext().getAuthContext();
        // The names are URL-encoded like the other attributes. A path template can refer to
        // roleName, tenantName and userName.
        urlPathAttributes.add(new CslAttribute("roleName", NetUtilities.encodeUrl(authContext.getRoleName())));
        urlPathAttributes.add(new CslAttribute("tenantName", NetUtilities.encodeUrl(authContext.getTenantName())));
        urlPathAttributes.add(new CslAttribute("userName", NetUtilities.encodeUrl(authContext.getUserName())));
    }
}
