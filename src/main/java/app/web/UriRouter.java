/*
 * Dispatches URIs to methods on a handler object. routeFrom checks the scheme, splits the rest
 * into host and query, drops any fragment and decodes the query into a parameter map. An empty
 * host sends the map to RouteHandler.handle; otherwise the host is converted to lower camel case
 * and a @UriRoute method of that name is invoked by reflection, first the form that also takes the
 * caller, then the one-argument form. Failed matches and invocation errors are logged and give
 * false.
 */
package app.web;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.util.StringUtils;

public class UriRouter {

    /**
     * Null accepts any scheme; the one-argument constructor leaves it null.
     */
    public String scheme;
    public RouteHandler handler;
    /**
     * With FLAG_LOWER_CAMEL, a host such as "open_page" becomes the method name "openPage".
     */
    public CaseConverter caseConverter = new CaseConverter(CaseConverter.FLAG_LOWER_CAMEL);

    public interface RouteHandler {
        boolean handle(@NonNull Map<String, String> params, @Nullable String intentFrom);
    }

    public UriRouter(String scheme, RouteHandler handler) {
        this.scheme = scheme;
        this.handler = handler;
    }

    public UriRouter(RouteHandler handler) {
        this.handler = handler;
    }

    public boolean route(String url) {
        return routeFrom(url, null);
    }

    public boolean routeFrom(String url, String from) {
        if (url == null) {
            Logger.warnTagged(this, "Uri is null");
            return false;
        }

        Logger.infoTagged(this,String.format("Uri: %s", url));

        // With tailExists false, a URL without "://" gets an empty scheme and keeps the whole
        // string as the address.
        String[] address = splitOnce(url, "://", false);
        String scheme = address[0];
        String addressUnscheme = address[1];
        String qMark = "?";

        if (this.scheme != null && !this.scheme.equals(scheme)) {
            Logger.warnTagged(this, String.format("scheme(%s) is not matched", this.scheme));
            return false;
        }

        if (addressUnscheme.equals("")) {
            Logger.warnTagged(this, "address is empty");
            return false;
        }

        String[] hostAndPath = splitOnce(addressUnscheme, qMark, true);
        String host = hostAndPath[0];
        String path = hostAndPath[1];
        String hash = "#";

        // The fragment is cut from the query, e.g. "a=1#top" leaves "a=1".
        path = splitOnce(path, hash, true)[0];
        Map<String, String> params = parseParams(path);

        if (host.equals("")) {
            Logger.infoTagged(this,"host is empty");

            return handler.handle(params, from);
        }

        // The host names the @UriRoute method to call on the handler
        String methodName = caseConverter.convert(host);

        // If the two-argument method is missing or its call fails, the one-argument form is tried
        // next.
        boolean result = invokeHandlerWithCaller(methodName, params, from);
        if (result) {
            return true;
        }
        else {
            return invokeHandler(methodName, params);
        }
    }

    /**
     * A malformed escape such as "%zz" makes decode throw IllegalArgumentException, and the raw
     * value is returned instead; "+" decodes to a space.
     */
    public String decodeValue(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            return value;
        }
    }

    public boolean invokeHandler(String method_name, Map<String, String> params) {
        try {
            // getDeclaredMethod sees only methods declared on the handler's own class, not
            // inherited ones, and the parameter must be declared exactly as Map.
            Method method = handler.getClass().getDeclaredMethod(method_name, Map.class);
            UriRoute annotation = method.getAnnotation(UriRoute.class);
            if (annotation == null) {
                // This is thrown inside the try, so the catch below logs it as a failed invoke and
                // it does not propagate.
                throw new IllegalStateException("require @UriClassfierInterface");
            }
            method.invoke(handler, params);
        } catch (NoSuchMethodException e) {
            Logger.warnTagged(this,String.format(
                    "no such method. %s(Map<String, String> params) or %s(Map<String, String> params, String callerName)",
                    method_name, method_name));
            return false;
        } catch (Exception e) {
            Logger.warnTagged(this, String.format("failed to invoke %s: %s", method_name, e));
            return false;
        }
        return true;
    }

    public boolean invokeHandlerWithCaller(String method_name, Map<String, String> params, String from) {
        try {
            // Same lookup with a String second parameter, which receives the caller given to
            // routeFrom and may be null.
            Method method = handler.getClass().getDeclaredMethod(method_name, Map.class, String.class);
            UriRoute annotation = method.getAnnotation(UriRoute.class);
            if (annotation == null) {
                throw new IllegalStateException("require @UriClassfierInterface");
            }
            method.invoke(handler, params, from);
        } catch (NoSuchMethodException e) {
            return false;
        } catch (Exception e) {
            Logger.warnTagged(this, String.format("failed to invoke %s: %s", method_name, e));
            return false;
        }
        return true;
    }

    /**
     * Splits at the first occurrence only, so later delimiters stay in the second part. With no
     * delimiter, tailExists decides which side keeps the input: true gives {input, ""}, false
     * gives {"", input}.
     */
    public String[] splitOnce(String input, String delimeter, boolean tailExists) {
        String[] result = new String[2];
        int pos = input.indexOf(delimeter);

        if (pos < 0) {
            if (tailExists) {
                result[0] = input;
                result[1] = "";
            } else {
                result[0] = "";
                result[1] = input;
            }
        } else {
            result[0] = input.substring(0, pos);
            result[1] = input.substring(pos + delimeter.length());
        }

        return result;
    }

    public Map<String, String> parseParams(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }

        for (String param : query.split("&")) {
            // Limit -1 keeps empty parts, and values that contain "=" are joined back, e.g.
            // "t=a=b" gives key "t" and value "a=b". A part with no "=" maps to "", keys are not
            // decoded, and a repeated key keeps its last value.
            String[] pairs = param.split("=", -1);
            String value = "";
            if (pairs.length > 1) {
                value = decodeValue(StringUtils.joinWith(Arrays.copyOfRange(pairs, 1, pairs.length), "="));
            }
            params.put(pairs[0], value);
        }

        return params;
    }
}
