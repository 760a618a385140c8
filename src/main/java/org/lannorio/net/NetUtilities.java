package org.lannorio.net;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

import javax.swing.ImageIcon;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import org.lannorio.app.IApp;
import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.filesystem.InvalidPathException;
import org.lannorio.filesystem.PathInfo;
import org.lannorio.filesystem.UriPathType;
import org.lannorio.filesystem.path.CantCreateDirectoryException;
import org.lannorio.filesystem.path.FileNotFoundException;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.io.Charset;
import org.lannorio.io.IOUtilities;
import org.lannorio.parser.exceptions.ParserException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.IErrorsProvider;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.Assertions;

/**
 * The class NetUtilities provides useful methods for network or web operations. 
 *
 */
public final class NetUtilities {
        
    /**
     * Constructs the utility class.
     */
    private NetUtilities() {       
        // nothing    
    } // constructor
    
    /**
     * Null-safe equality: two nulls are equal, one null is never equal to a non-null URI, and
     * otherwise URI.equals decides.
     */
    public static boolean areEqual(final URI value1, final URI value2) {
        
        boolean result;
        if (value1 == value2) {
            result = true;
        } else if (value1 == null) {
            if (value2 == null) {
                result = true; 
            } else {
                result = false;
            }
        } else {
            if (value2 == null) {
                result = false;
            } else {
                result = value1.equals(value2);
            }
        }
        
        return result;
        
    } // method
    
    /**
     * Creates an array of all valid instances of {@code HTML.Tag} contained
     * in {@code tagFilter}. The result is {@code null} if {@code tagFilter}
     * is empty or {@code null} or if all of its items are {@code null}.
     * 
     * @param tagFilter     An array of tags that should be taken in consideration.
     * 
     * @return              The array of valid items that can be used to filter
     *                      tags by their type. 
     */
    public static HTML.Tag[] createValidTagFilter(final HTML.Tag... tagFilter) {
    
        HTML.Tag[] result;
        if (tagFilter == null) {
            result = null;
        } else {
            final List<HTML.Tag> resultList = new ArrayList<HTML.Tag>();
            for (final HTML.Tag tempItem : tagFilter) {
                if (tempItem != null) {
                    resultList.add(tempItem);
                }
            } // for
            if (resultList.isEmpty()) {
                result = null;                
            } else {
                result = resultList.toArray(new HTML.Tag[resultList.size()]);
            }
        }
        
        return result;
        
    } // method
    
    /**
     * Downloads {@code source} and stores it in the location defined by
     * {@code destination}. The referer of {@code source} is used to inform
     * the server about the download location.
     * 
     * @param source                            The path to the file that
     *                                          should be downloaded.
     * @param destination                       The location where the file
     *                                          should be stored.
     * 
     * @throws IllegalArgumentException         Thrown if {@code source} is
     *                                          invalid.
     * @throws CantCreateDirectoryException     Thrown if the directory in
     *                                          {@code destination} can
     *                                          not be created.
     * @throws FileNotFoundException            Thrown if the resource defined
     *                                          by {@code source} can't be found.
     * @throws IOException                      Thrown if an error occurs
     *                                          while downloading the file.
     */
    public static void downloadFile(
    		          final PathInfo source,
    		          final PathInfo destination
	            ) throws CantCreateDirectoryException, FileNotFoundException, IOException {
        
    	// try-with-resources closes the web stream after writeFile returns or fails.
    	try (InputStream tempWebInputStream = getWebInputStream(source.getPath(true), source.getReferer())) {
    		IOUtilities.writeFile(destination, tempWebInputStream, true);
    	} // try
        
    } // method
    
    /**
     * Encodes the given URL.
     * <p>Simply delegates to {@link #encodeUrl(String, Charset)}.
     * <p>{@code null} and the empty string ({@code ""}) are mapped to {@code null}.
     * 
     * @param url							The URL to be encoded.
     *
     * @return								The encoded URL.
     * 
     * @throws UnsupportedEncodingException	Thrown if the desired character set is not supported.
     * 										<b>This should never happen</b>, because UTF-8 is supported
     * 										by any java installation. 
     */
    public static String encodeUrl(final String url) throws UnsupportedEncodingException {

    	return encodeUrl(url, null);
    	
    } // method
    
    /**
     * Encodes the given URL.
     * <p>{@code null} and the empty string ({@code ""}) are mapped to {@code null}.
     * 
     * @param url							The URL to be encoded.
     * @param charset						The character set that should be used for encoding;
     * 										UTF-8 is the default.
     *
     * @return								The encoded URL.
     * 
     * @throws UnsupportedEncodingException	Thrown if the desired character set is not supported.
     * 										<b>This should never happen</b>, because UTF-8 is supported
     * 										by any java installation. 
     */
    public static String encodeUrl(final String url, final Charset charset) throws UnsupportedEncodingException {
    	
    	/* Declarations */
    	final String result;
    	
    	// A null or empty url yields null rather than an encoded empty string.
    	if (!StringUtilities.hasContent(url)) {
    		result = null;
    	} else {
    		final Charset charsetToBeUsed;
    		// A null charset falls back to UTF-8.
    		if (charset == null) {
    			charsetToBeUsed = Charset.UTF_8;
    		} else {
    			charsetToBeUsed = charset;
    		} // if
    		String tempUrl = URLEncoder.encode(url, charsetToBeUsed.toJavaCharset());
    		// URLEncoder follows form encoding and turns spaces into '+', while a literal '+' in
    		// the input becomes "%2B". Replacing '+' therefore only affects spaces, e.g. "a b+c"
    		// gives "a+b%2Bc" and then "a%20b%2Bc".
    		result = tempUrl.replaceAll("\\+", "%20");
    	} // if
    	
    	return result;
    	
    } // method
    
    /**
     * Decides whether an resource defined by {@code uri} exists or not.
     * 
     * @param context                       The current context.
     * @param uri                           The resource URI.
     * 
     * @return  								{@code false} if the uri is invalid or
     *                                          the resource can't be found or no connection
     *                                          can be opened; otherwise {@code true}.
     * 
     * @throws IllegalArgumentException     Thrown if {@code context} is {@code null} or
     *                                      {@code uri} has an invalid syntax.
     */
    public static boolean exists(
    				final IContext context, 
    				final URI uri) throws IllegalArgumentException {
    	
    	// context is checked even when uri is null, so a null context always throws.
    	Assertions.assertNotNull("context", context);
    	boolean result = false;
    	// A null uri, or one without a scheme, counts as not existing.
    	if (uri != null && uri.getScheme() != null) {
    		if (uri.getScheme().equalsIgnoreCase("file")) {
    			final File file;
    			try {
    				// new File(URI) rejects file URIs it cannot map to a path, e.g. ones with a
    				// query or authority. That is rethrown as an IllegalArgumentException naming
    				// "uri".
    				file = new File(uri);
    			} catch (IllegalArgumentException exc) {
    				throw new IllegalArgumentException("uri", exc);
    			} // try
    			result = file.exists();
    		} else if (StringUtilities.matches(uri.getScheme(), NetDefaults.PATTERN_URI)) {
    			// Opening the stream performs a real request. The content is never read, and
    			// try-with-resources closes the stream at once.
    			try (InputStream inputStream = uri.toURL().openStream();) {
    				result = true;
    			} catch (IOException exc) {
    				// A failed connection is only reported as a warning, and the method answers
    				// false.
    				context.getNotificationHandler().warnExc(context.getApp(), exc);
    			} // try
    		} // if
    	} // if
    	
    	// A scheme that is neither "file" nor matched by NetDefaults.PATTERN_URI always gives
    	// false.
    	return result;
    	
    } // method
    
    /**
     * Decides whether an resource defined by {@code url} exists or not.
     * 
     * @param context								The current context.
     * @param url                           		The resource URL.
     * 
     * @return  									{@code false} if the url is invalid or
     *                                          	the resource can't be found or no connection
     *                                          	can be opened; otherwise {@code true}.
     * 
     * @throws IllegalArgumentException     	Thrown if {@code context} or {@code url}
     *                                     		 is invalid.
     */
    public static boolean exists(
    				final IContext context, 
    				final URL url) throws IllegalArgumentException {
    	
    	// A null url becomes a null URI and therefore false. A URL that is not a valid URI throws
    	// from toUri.
    	return exists(context, toUri(url));
    	
    } // method
    
    /**
     * Extracts all absolute image sources from {@code url}. Relative URLs are
     * converted to absolute URLs. The {@code referer} is uses to inform the server
     * about the element who is refering to this document.
     * 
     * @param url							The URI from where the images should be extracted.
     * @param referer						The URI of the resource that references {@code url}.
     * @param exceptions					Stores the thrown exceptions in {@code exceptions}.
     * 
     * @return								The list of found image references.
     * 
     * @throws IllegalArgumentException     Thrown if {@code exceptions} is {@code null}.
     */
    public static List<PathInfo> getAbsoluteImageSource(
    							final PathInfo url, 
			    				final String referer,
    				    		final List<Throwable> exceptions) {
    	
    	if (exceptions == null) {
    		throw new IllegalArgumentException("exceptions");
    	}
    	
    	List<MyTag> tempTags;
    	PathInfo tempBase = url.getDirectory();
    	List<PathInfo> result = new ArrayList<PathInfo>();
    	PathInfo tempReference;
    	
    	// Only IMG start tags are collected; end tags are not requested.
    	try (InputStream tempWebInputStream = getWebInputStream(url.getPath(true), referer);) {
    		tempTags = getHTMLTags(tempWebInputStream, false, HTML.Tag.IMG);
		} catch (java.io.FileNotFoundException exc) {
			exceptions.add(new UriNotFoundException(url.getPath(true), exc));
			tempTags = null;
		} catch (IOException exc) {
			exceptions.add(exc);
			tempTags = null;
		} // try
    	
		if (tempTags != null) {
			for (MyTag tempItem : tempTags) {
	    		tempReference = null;
	    		if (tempItem.hasAttributes()) {
	    			try {
						tempReference = PathInfo.createFile((String) tempItem.getAttributes().getAttribute(HTML.Attribute.SRC));
					} catch (InvalidPathException exc) {
						// An invalid SRC skips only that image; the remaining tags are still
						// processed.
						exceptions.add(exc);
					} // try
	    		} // if
	    		if (tempReference != null) {
	    			// Relative sources are resolved against the directory of url, because this
	    			// method does not look at BASE tags.
	    			if (tempReference.getType() != UriPathType.Relative) {
	    				result.add(tempReference);
	    			} else {
	    				result.add(tempBase.concat(tempReference));
	    			} // if
	    		} // if
        	} // for
		} // if
    	
    	return result;
    	
    } // method
    
    /**
     * Extracts all absolute references out of {@code url}. Relative references are converted.
     * <ul>
     * <li>Converts relative references into absolute references.</li>
     * <li>Changes the local Unix variant into a reference relative to the base.</li>
     * <li>A {@code BASE} tag changes the base used for the following references.</li>
     * </ul> 
     * 
     * @param url							The URI from where the references should be extracted.
     * @param referer						The URI of the resource that references {@code url}.
     * @param exceptions					Stores the thrown exceptions in {@code exceptions}.
     * 
     * @return                          	The list of absolute references the html file {@code url}
     *                                  	points to.
     * 
     * @throws IllegalArgumentException     Thrown if {@code exceptions} is {@code null}.
     */
    public static List<PathInfo> getAbsoluteReferences(
    							final PathInfo url, 
			    				final String referer,
			    				final List<Throwable> exceptions) {
    	
    	if (exceptions == null) {
    		throw new IllegalArgumentException("exceptions");
    	}
    	
    	List<MyTag> tempTags;
    	PathInfo tempBase = url.getDirectory();
    	List<PathInfo> result = new ArrayList<PathInfo>();
    	PathInfo tempReference;
    	
    	// Failures are collected in exceptions rather than thrown, so an unreadable page yields an
    	// empty list plus one entry in exceptions.
    	try (InputStream tempWebInputStream = getWebInputStream(url.getPath(true), referer);) {
    		tempTags = getHTMLTags(tempWebInputStream, false, HTML.Tag.A, HTML.Tag.BASE);
		} catch (java.io.FileNotFoundException exc) {
			exceptions.add(new UriNotFoundException(url.getPath(true), exc));
			tempTags = null;
		} catch (IOException exc) {
			exceptions.add(exc);
			tempTags = null;
		} // try
    	
		if (tempTags != null) {
			for (MyTag tempTag : tempTags) {
        		tempReference = null;
        		// Only tags with a defined HREF count. A BASE tag without HREF is skipped and
        		// leaves the current base unchanged.
        		if (tempTag.hasAttributes() && tempTag.getAttributes().isDefined(HTML.Attribute.HREF)) {
        			try {
						tempReference = PathInfo.createFile((String) tempTag.getAttributes().getAttribute(HTML.Attribute.HREF));
					} catch (InvalidPathException exc) {
						exceptions.add(exc);
					} // try
        		} // if
        		if (tempReference != null) {
        			if (tempTag.getType().equals(HTML.Tag.BASE)) {
        				// A BASE tag only changes the base for A tags that come after it, because
        				// tags are walked in document order. References seen earlier keep the
        				// previous base.
        				tempBase = tempReference.getDirectory();
        			} else {
                		switch (tempReference.getType()) {
        				case LocalUnix:
        					// The first '/' is dropped so the reference is joined to the current
        					// base. replaceFirst takes a regex, but '/' has no special meaning
        					// there.
        					String tempReferenceAsString = tempReference.toString().replaceFirst("/", "");
        					result.add(tempBase.concat(tempReferenceAsString));
        					break;
        				case Relative:
        					result.add(tempBase.concat(tempReference));
        					break;
        				default:
        					// Every other path type is already absolute and is kept as it is.
        					result.add(tempReference);
        				} // switch
        			} // if
        		} // if
        	} // for
		} // if
    	
    	return result;
    	
    } // method
       
    /**
     * Extracts all tags from a web page. It takes {@code input} and retrieves
     * the tags specified by {@code tagFilter}. If the latter is {@code null}, 
     * all existing tags are taken into consideration.
     * <br/>
     * Choose {@code handleEndTags} carefully. If it's {@code true} you'll receive
     * end tags, too. In this cause be sure to filter the ones you need.
     * 
     * @param input                             The stream to extract tags from.
     * @param tagFilter                         Filters the tags by their type.
     * @param handleEndTags                     Indicates whether end tags should
     *                                          included into the result.
     * 
     * @return                                  The list of found tags.
     * 
     * @throws IOException                      Thrown in case of errors during
     *                                          opening the web stream and
     *                                          parsing the tags.
     * @throws IllegalArgumentException         Thrown if {@code input} is
     *                                          {@code null}. 
     */
    public static List<MyTag> getHTMLTags(
    					final InputStream input,
    					final boolean handleEndTags,
    					final HTML.Tag... tagFilter) throws IOException {
        
        	if (input == null) {
        		throw new IllegalArgumentException("input");
        	}
            HTMLTagParser tempTagParser = new HTMLTagParser();
            // InputStreamReader without a charset decodes with the platform default. A new parser
            // per call keeps results from different calls apart.
            tempTagParser.parse(new InputStreamReader(input), handleEndTags, tagFilter);
            List<MyTag> result = tempTagParser.getTags();
            return result;
                    
    } // method

    /**
     * Reads an image from {@code url}.
     * <p>
     * The downloaded bytes are passed to an {@link ImageIcon} whose image
     * is returned.
     *
     * @param url						The reference the image is taken from.
     * @param referer					The url to be used as refererer (might be {@code null}).
     * 
     * @return                          The read image.
     * 
     * @throws IOException              Thrown if an error occurs during the creation of
     *                                  the connection or reading the data.
     */
    public static Image getImage(
    				final String url,
    				final String referer) throws IOException {
        
    	Image image;
        try (InputStream tempWebInputStream = getWebInputStream(url, referer);) {
        	// The whole response is read into memory before ImageIcon decodes it.
        	final ImageIcon imageIcon = new ImageIcon(IOUtilities.readContent(tempWebInputStream));
        	image = imageIcon.getImage();
        } // try
        return image;
        
    } // method
    
    /**
     * Retrieves all IPv4 addresses for the local machine.
     * 
     * @param includeLoopback       Indicates whether to include loopback
     *                              adresses.
     * @param includeSiteLocal      Indicates whether to include site local
     *                              addresses.
     * 
     * @return                      The list of found IPv4 addresses. May be empty.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
    public static List<Inet4Address> getIpv4Addresses(
    									final boolean includeLoopback,
                                        final boolean includeSiteLocal) {
        
    	/* Declarations */
        
    	List<Inet4Address> result = new ArrayList<Inet4Address>();        
        InetAddress[] tempAddresses;
        
        // Addresses are looked up through the local host name, so only the addresses that name
        // resolves to are seen.
        try {
            // If the local host name cannot be resolved, this ends in a FatalException, not in an
            // empty list.
            tempAddresses = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
        } catch (UnknownHostException exc) {
        	
        	/* This point will probably never be reached */
        	
        	throw new FatalException(exc);
            
        } // try
        if (ArrayUtilities.hasContent(tempAddresses)) {
            for (InetAddress tempInetAddress : tempAddresses) {
                if (tempInetAddress instanceof Inet4Address) {
                    // Loopback is tested before site-local, so each address falls into exactly one
                    // of the three branches.
                    if (tempInetAddress.isLoopbackAddress()) {
                        if (includeLoopback) {
                            result.add((Inet4Address) tempInetAddress);
                        } // if
                    } else if (tempInetAddress.isSiteLocalAddress()) {
                        if (includeSiteLocal) {
                            result.add((Inet4Address) tempInetAddress);
                        } // if
                    } else {
                        // Addresses that are neither loopback nor site-local, e.g. link-local or
                        // public ones, are always included.
                        result.add((Inet4Address) tempInetAddress);
                    } // if
                } // if
            } // for
        } // if
        
        return result;
        
    } // method
    
    /**
     * Retrieves all IPv6 addresses for the local machine.
     * 
     * @param includeLoopback       Indicates whether to include loopback
     *                              adresses.
     * @param includeSiteLocal      Indicates whether to include site local
     *                              addresses.
     * 
     * @return                      The list of found IPv6 addresses. May be empty.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
    public static List<Inet6Address> getIpv6Addresses(
    									final boolean includeLoopback,
                                        final boolean includeSiteLocal) {
        
    	/* Declarations */
        
    	List<Inet6Address> result = new ArrayList<Inet6Address>();        
        InetAddress[] tempAddresses;
        
        try {
            // Same lookup and FatalException path as getIpv4Addresses, filtered to IPv6.
            tempAddresses = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
        } catch (UnknownHostException exc) {
        	
        	/* This point will probably never be reached */
        	
        	throw new FatalException(exc);
            
        } // try
        if (ArrayUtilities.hasContent(tempAddresses)) {
            for (InetAddress tempInetAddress : tempAddresses) {
                if (tempInetAddress instanceof Inet6Address) {
                    if (tempInetAddress.isLoopbackAddress()) {
                        if (includeLoopback) {
                            result.add((Inet6Address) tempInetAddress);
                        } // if
                    } else if (tempInetAddress.isSiteLocalAddress()) {
                        if (includeSiteLocal) {
                            result.add((Inet6Address) tempInetAddress);
                        } // if
                    } else {
                        // Addresses that are neither loopback nor site-local are always included.
                        result.add((Inet6Address) tempInetAddress);
                    } // if
                } // if
            } // for
        } // if
        
        return result;
        
    } // method
    
    /**
     * Retrieves the MAC addresses of all network interfaces of the local computer.
     * 
     * @return                          The list of found MAC addresses; empty
     *                                  if no network interfaces were found.
     * 
     * @throws IOException              Thrown in case of errors during retrieving
     *                                  the list of network interfaces.
     */
    public static List<String> getMacAddresses() throws IOException {
        
        /* Declarations */
        
        Enumeration<NetworkInterface> tempNetworkInterfaces = NetworkInterface.getNetworkInterfaces();
        List<String> result = new ArrayList<>();
        String tempMacAddress;
        byte[] tempHardwareAddress;
        
        if (tempNetworkInterfaces != null) {
            while (tempNetworkInterfaces.hasMoreElements()) {
            	// getHardwareAddress gives null for interfaces without one, such as loopback;
            	// those are skipped.
            	tempHardwareAddress = tempNetworkInterfaces.nextElement().getHardwareAddress();
                if (ArrayUtilities.hasContent(tempHardwareAddress)) {
                	tempMacAddress = toMacAddress(tempHardwareAddress);
                    // An address reported by more than one interface is kept once, in the order
                    // first seen.
                    if (!result.contains(tempMacAddress)) {
                        result.add(tempMacAddress);
                    } // if
                } // if
            } // while
        } // if
        
        return result;
        
    } // method
    
    /**
     * Creates an url connection to {@code url} and retrieves the input stream that
     * can be used to read the fields of a remote web page. It can also be used for
     * retrieving any kind of fields (e.g. font type definitions).
     * <br/>
     * If you use this stream to parse HTML be careful with encoding. If there is 
     * no information about the used encoding within this HTML stream (e.g. contained
     * within the head tag or the http header) characters might be encoded wrong.
     * 
     * @param url							Defines the remote page to parse.
     * 
     * @return                              The input stream of the remote page.
     * 
     * @throws IllegalArgumentException     Thrown if {@code url} was invalid.
     * @throws IOException                  Thrown if {@code url} doesn't exist or 
     *                                      reading fields from it failed.
     */
    public static InputStream getWebInputStream(final String url) throws IOException {
        
    	return getWebInputStream(url, null);
        
    } // method
    
    /**
     * Creates an url connection to {@code url} and retrieves the input stream that
     * can be used to read the fields of a remote web page. It can also be used for
     * retrieving any kind of fields (e.g. font type definitions). If you want to be
     * informed about the source that points to {@code url} give {@code referer} 
     * an valid url.
     * <br/>
     * If you use this stream to parse HTML be careful with encoding. If there is 
     * no information about the used encoding within this HTML stream (e.g. contained
     * within the head tag or the http header) characters might be encoded wrong.
     * 
     * @param url                           Defines the remote page to parse.
     * @param referer                       If that parameter has content it will be
     *                                      send to the server as source of
     *                                      {@code url}.
     * 
     * @return                              The input stream of the remote page.
     * 
     * @throws IllegalArgumentException     Thrown if {@code url} was invalid.
     * @throws IOException                  Thrown if {@code url} doesn't exist or 
     *                                      reading fields from it failed.
     */
    public static InputStream getWebInputStream(
    								final String url,
                                    final String referer) throws IOException {
        
        /* Defensive Programming */
        
        if (!StringUtilities.hasContent(url)) {
            // An empty or null url is rejected before any connection is opened.
            throw new IllegalArgumentException("url");
        }
        
        return getWebInputStreamExpress(url, referer);
        
    } // method
    
    /**
     * Creates an url connection to {@code uri} and retrieves its input stream
     * without checking the arguments.
     * 
     * @param uri                           Defines the remote page to parse.
     * @param referer                       If that parameter has content it will be
     *                                      send to the server as source of
     *                                      {@code uri}.
     * 
     * @return                              The input stream of the remote page.
     * 
     * @throws IllegalArgumentException     Thrown if {@code uri} was invalid.
     * @throws IOException                  Thrown if {@code uri} doesn't exist or 
     *                                      reading fields from it failed.
     */
    private static InputStream getWebInputStreamExpress(
    								final String uri,
                                    final String referer) throws IOException {
        
        /* Declarations */
        
        URLConnection urlConnection;
        URL url;
        
        InputStream result;
        
        /* Code */
        
        try {
        	url = toUrl(uri);
        	urlConnection = url.openConnection();
            // No interactive prompts, e.g. for authentication, are allowed while connecting.
            urlConnection.setAllowUserInteraction(false);
            // The Referer header is sent only when referer has content.
            if (StringUtilities.hasContent(referer)) {
                urlConnection.setRequestProperty("Referer", referer);
            } // if
            // For HTTP a missing resource usually throws java.io.FileNotFoundException here. The
            // caller owns the returned stream and must close it.
            result = urlConnection.getInputStream();
        } catch (MalformedURLException exc) {
            throw new IllegalArgumentException("url");
        } // try
        
        return result;
        
    } // method
        
    /**
     * Reads the binary data from {@code url}. The referer is used to inform
     * the server about the download location.
     * 
     * @param url								Defines the remote resource to be read.
     * @param referer                           The referer that is used to navigate
     *                                          to {@code url}.
     * 
     * @return                                  The read binary data from {@code url}.
     * 
     * @throws IOException                      Thrown if {@code url} can't be
     *                                          accessed or an I/O exception occurs.
     */
    public static byte[] readData(
    				final String url, 
    				final String referer) throws IOException {
        
    	// try-with-resources closes the stream once the content has been read.
    	try (InputStream webInputStream = getWebInputStream(url, referer);) {
        	return IOUtilities.readContent(webInputStream);
    	} // try
        
    } // method
    
    /**
     * Creates a formal public identifier representing the application defined by {@code app}.
     * @param app		The app to be identified by the returned {@code FormalPublicIdentifier}.
     * 
     * @return			The created {@code FormalPublicIdentifier} instance or {@code null}
     * 					if {@code app} is {@code null}.
     */
    public static FormalPublicIdentifier toFormalPublicIdentifier(final IApp<?> app) {
    	
    	final FormalPublicIdentifier result;
    	
    	if (app == null) {
    		// A null app gives null instead of throwing.
    		result = null;
    	} else {
    		final NamedUri company = app.getCompany();
    		// The owner part of the identifier is the host of the company link.
    		final String owner = NetUtilities.toUrl(company.getLink()).getHost();
    		result = new FormalPublicIdentifier(false, owner, app.getName(), app.getContext().getI18NContext().getLanguage());
    	} // if
    	
    	return result;
    	
    } // method
    
    /**
     * Converts the given array of MAC bytes into a MAC address.
     * 
     * @param value		The array of MAC bytes the return value is based on.
     * 
     * @return	The MAC address.
     */
    public static String toMacAddress(final byte[] value) {
    	
    	final StringBuilder result = new StringBuilder();
    	
    	for (int i = 0; i < value.length; i++) {
    		// Each byte is printed as two uppercase hex digits with '-' between bytes. For a Byte,
    		// %X prints the unsigned value, so {0x00, 0x1A, (byte) 0xFF} gives "00-1A-FF".
    		result.append(String.format("%02X%s", value[i], (i < value.length - 1) ? "-" : ""));
    	} // for
    	
    	return result.toString();
    	
    } // method
    
    /**
     * Converts a string into an {@link URI}.
     * 
     * @param uri						The string to be converted into an {@code URI}.
     * 
     * @return							The {@code URI} representation of {@code uri} or
     * 									{@code null} if {@code uri} has no content.
     * 
     * @throws IllegalArgumentException	Thrown if the given {@code uri} is invalid.
     */
    public static URI toUri(final String uri) throws IllegalArgumentException {
    	
    	final URI result;

    	// An empty or null string gives null, not an exception.
    	if (!StringUtilities.hasContent(uri)) {
    		result = null;
    	} else {
    		try {
    			result = new URI(uri);
    		} catch (URISyntaxException exc) {
    			throw new IllegalArgumentException("uri", exc);
    		} // try
    	} // if
    	
    	return result;
    	
    } // method
    
    /**
     * Converts an {@link URL} into an {@link URI}.
     * 
     * @param url						The URL to be converted into an {@code URI}.
     * 
     * @return							The {@code URI} representation of {@code url}.
     * 
     * @throws IllegalArgumentException	Thrown if the given {@code url} is invalid.
     */
    public static URI toUri(final URL url) throws IllegalArgumentException {
    	
    	final URI result;

    	if (url == null) {
    		result = null;
    	} else {
    		try {
    			// URL.toURI fails for URLs that break URI syntax, e.g. ones containing unescaped
    			// spaces.
    			result = url.toURI();
    		} catch (URISyntaxException exc) {
    			throw new IllegalArgumentException("url", exc);
    		} // try
    	} // if
    	
    	return result;
    	
    } // method
    
    /**
     * Converts a string into an {@link URL}.
     * 
     * @param url						The string to be converted into an {@code URL}.
     * 
     * @return							The {@code URL} representation of {@code url} or
     * 									{@code null} if {@code url} has no content.
     * 
     * @throws IllegalArgumentException	Thrown if the given {@code url} is invalid.
     */
    public static URL toUrl(final String url) throws IllegalArgumentException {
    	
    	final URL result;

    	if (!StringUtilities.hasContent(url)) {
    		result = null;
    	} else {
    		try {
    			// new URL needs a known protocol, so a string without a scheme throws.
    			result = new URL(url);
    		} catch (MalformedURLException exc) {
    			throw new IllegalArgumentException("url", exc);
    		} // try
    	} // if
    	
    	return result;
    	
    } // method
    
    /**
     * Converts an {@link URI} into an {@link URL}.
     * 
     * @param uri						The URI to be converted into an {@code URL}.
     * 
     * @return							The {@code URL} representation of {@code uri} or
     * 									{@code null} if {@code uri} is {@code null}.
     * 
     * @throws IllegalArgumentException	Thrown if the given {@code uri} is invalid.
     */
    public static URL toUrl(final URI uri) throws IllegalArgumentException {
    	
    	final URL result;

    	if (uri == null) {
    		result = null;
    	} else {
    		try {
    			// URI.toURL throws IllegalArgumentException itself for a relative URI, and that
    			// exception is not wrapped.
    			result = uri.toURL();
    		} catch (MalformedURLException exc) {
    			throw new IllegalArgumentException("uri", exc);
    		} // try
    	} // if
    	
    	return result;
    	
    } // method
    
    /**
     * The {@code HTMLTagParser} is used to parse HTML tags within the
     * readonly input stream.
     * <br/>
     * Give {@code false} to handleEndTags into the {@code parse()} method if
     * it is not neccessary to receive END tags.
     */
    public static final class HTMLTagParser extends HTMLEditorKit.ParserCallback
    													implements IErrorsProvider<Throwable> {

        /* Declarations */
        
        /** Defines the array of tags to be taken into consideration. If it is {@code null}
         * all types a tags are taken into consideration. */
    	private HTML.Tag[] tagFilter;
        
        /** The tag parser is used to parse the HTML code. */
        private ParserDelegator delegator;
        
        /** Holds all found tags. */
        private List<MyTag> tags;
        
        /** Holds all parser errors that occured. */
        private List<Throwable> errors;
        
        /** Indicates whether end tags should be handled. */
        private boolean handleEndTags;
        
        /* Inherited Methods */
        
        @Override
        public void handleEndTag(final HTML.Tag tag, final int pos) {
            
            if (this.handleEndTags) {
                if (this.tagFilter != null) {
                    for (HTML.Tag tempItem : this.tagFilter) {
                        if (tag.equals(tempItem)) {
                            tags.add(new MyTag(pos, tag, null));
                            // End tags are stored with null attributes, and only when
                            // handleEndTags was requested for the current parse.
                            return;
                        } // if
                    } // for
                } else {
                    tags.add(new MyTag(pos, tag, null));
                } // if
            } // if
            
        } // method
        
        @Override
        public void handleError(final String errorMsg, final int pos) {
            
        	final Throwable tempException;
            if (StringUtilities.hasContent(errorMsg)) {
                // Each message gets a fresh random id as its template key, so two identical parser
                // messages never share one.
                tempException = new OasisException(null, InteractionUtilities.toNotificationTemplate(UUID.randomUUID().toString(), errorMsg));
            } else {
            	tempException = null;
            } // if
        	// Every error is recorded, even one without text; in that case the ParserException
        	// carries only the position and a null cause.
        	errors.add(new ParserException(pos, tempException));
            
        } // method
        
        @Override
        public void handleSimpleTag(final HTML.Tag tag, final MutableAttributeSet attributeSet, final int pos) {
            
            if (this.tagFilter != null) {
                for (HTML.Tag tempItem : this.tagFilter) {
                    if (tag.equals(tempItem)) {
                        tags.add(new MyTag(pos, tag, attributeSet));
                        // Same early return as in handleStartTag, so duplicate filter entries
                        // never store a tag twice.
                        return;
                    } // if
                } // for
            } else {
                tags.add(new MyTag(pos, tag, attributeSet));
            } // if
            
        } // method
        
        @Override
        public void handleStartTag(final HTML.Tag tag, final MutableAttributeSet attributeSet, final int pos) {
            
            if (this.tagFilter != null) {
                for (HTML.Tag tempItem : this.tagFilter) {
                    if (tag.equals(tempItem)) {
                        tags.add(new MyTag(pos, tag, attributeSet));
                        // Stop at the first match. createValidTagFilter drops nulls but keeps
                        // duplicates, so without the return a tag listed twice in the filter would
                        // be stored twice.
                        return;
                    } // if
                } // for
            } else {
                tags.add(new MyTag(pos, tag, attributeSet));
            } // if
            
        } // method
        
        @Override
        public boolean hasErrors() {
        
        	return CollectionUtilities.hasContent(this.errors);
        	
        } // method
        
        /* Constructor */
        
        /**
         * Contructs the tag parser i.e. initializes all objects and applies
         * default values.
         */
        public HTMLTagParser() {
            
            this.delegator = new ParserDelegator();
            this.errors = new ArrayList<Throwable>();
            this.handleEndTags = true;
            this.tagFilter = null;
            this.tags = new ArrayList<MyTag>();
            
        } // constructor
        
        /* Methods */
        
        /**
         * Parses the reader and extracts the HTML tags of interest.
         * 
         * @param input			The reader to parse.
         *
         * @throws IOException	Thrown if {@code input} is invalid or if any I/O exception occurs.
         */
        public synchronized void parse(final Reader input) throws IOException {
            
            // The defaults are all tags, including end tags.
            parse(input, true, null);
            
        } // method
        
        /**
         * The {@code parse} method is used to fill up the array of tags. It has to be called
         * before calling {@code get} or {@code size}.
         * 
         * @param input							The reader to parse.
         * @param handleEndTags					Indicates whether end tags should be handld, too.
         * @param tagFilter						An array of tags to be taken into consideration.
         * 
         * @throws IOException					Thrown if {@code input} is invalid or if any I/O
         * 										exception occurs.
         */
        public synchronized void parse(
        					final Reader input, 
        					final boolean handleEndTags, 
        					final HTML.Tag[] tagFilter) throws IOException {
            
            /* Reset */
        	
        	this.errors.clear();
            this.handleEndTags = handleEndTags;
            // An empty filter, or one holding only nulls, comes back as null, and a null filter
            // here means every tag is accepted, not none.
            this.tagFilter = NetUtilities.createValidTagFilter(tagFilter);
            // The tag list is cleared before each parse so a reused parser never mixes results.
            // The parse that follows passes true to ignore charset declarations inside the page,
            // which would otherwise abort parsing with a ChangedCharSetException.
            this.tags.clear();
            
            /* Process */
            
            delegator.parse(input, this, true);
            
        } // method
        
        /**
         * Retrieves the tag with index {@code index}.
         * 
         * @param index     The index of the tag to retrieve.
         * 
         * @return          The retrieved tag.
         * 
         * @throws IndexOutOfBoundsException    Thrown if {@code index} is
         *                                      invalid.
         */
        public MyTag get(final int index) {
        
            return this.tags.get(index);
            
        } // method
        
        @Override
        public List<Throwable> getErrors() {
        
        	return this.errors;
        	
        } // method
        
        /**
         * Retrieves the complete list of all parsed tags.
         * 
         * @return          The list of found tags.
         */
        public List<MyTag> getTags() {
        
            // Callers get the list through CollectionUtilities.toUnmodifiableList and cannot
            // change the parser's tags.
            return CollectionUtilities.toUnmodifiableList(this.tags);
            
        } // method
        
        /**
         * Retrieves the number of parsed tags.
         * 
         * @return      The number of parsed tags.
         */
        public int size() {
        
            return this.tags.size();
            
        } // method
        
    } // class

} // class
