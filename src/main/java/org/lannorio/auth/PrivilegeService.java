package org.lannorio.auth;

import java.io.IOException;
import java.util.Objects;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.auth.login.LoginData;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.value.Assertions;

/**
 * Authorization service implementation.
 */
public final class PrivilegeService
                    extends AbstractPrivilegeService
                    implements IContextProvider
{

    /** Current version of the class */
    private static final long serialVersionUID = 1L;

    /** User registration scope domain */
    private IContext context;

    /**
     * Creates an user registration system defined by the specified scope.
     * @param registrationContext user registration scope domain
     * @throws IllegalArgumentException if {@code registrationContext} is
     * {@code null}
     */
    public PrivilegeService(final IContext registrationContext)
                                                throws IllegalArgumentException
    {
        Assertions.assertNotNull("context", registrationContext);
        context = registrationContext;
    }

    /**
     * Log on to an existing authorization context with the specified data.
     * @param loginData user name and password
     * @return the registered user of that name
     * @throws InvalidPasswordException if the password is not the user's
     * @throws IOException if an I/O error occurs
     * @throws MissingUserException if no user of that name is registered
     */
    @Override
    public IUser login(final LoginData loginData)
                            throws InvalidPasswordException,
                                   IOException,
                                   MissingUserException
    {
        Assertions.assertNotNull("loginData", loginData);

        final IUser result;

        result = getUserByName(loginData.getUserName(), FetchType.Eager);

        if (result == null)
        {
            throw new MissingUserException(loginData.getUserName());
        }
        if (!Objects.equals(result.getPassword(), loginData.getUserPassword()))
        {
            throw new InvalidPasswordException(loginData.getUserName());
        }

        return result;
    }

    /**
     * User registration scope domain.
     * @return {@code this} provider domain
     * @see #context
     * @see org.lannorio.app.context.IContextProvider#getContext()
     */
    @Override
    public IContext getContext()
    {
        return context;
    }

} // PrivilegeService
