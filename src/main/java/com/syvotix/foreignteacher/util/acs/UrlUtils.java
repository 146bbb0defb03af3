package com.syvotix.foreignteacher.util.acs;

import com.blankj.utilcode.util.AppUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UrlUtils
{
    private UrlUtils()
    {
    }

    /**
     * The one setting: system property foreignteacher.server (e.g. http://127.0.0.1:8123) names a
     * local replacement of the backend. Unset, the fixed hosts in the code stay in use.
     */
    public static String localServer()
    {
        String server = System.getProperty("foreignteacher.server");
        if (server == null || server.isEmpty())
        {
            return null;
        }
        installMediaProxy();
        return server;
    }

    /**
     * The API host, the media hosts the code prefixes (the plain-http ones) and the hosts of the web
     * pages (agreement, privacy, account cancellation) the app's WebViews load.
     */
    private static final String[] HOSTS = {"https://api.school.example", "https://api.example", "http://video.example",
            "http://video.learning-host.example", "http://video.lessons.example", "https://www.learning-host.example",
            "https://www.company.example", "https://ies.teaching-site.example"};
    private static boolean sMediaProxy;

    /**
     * Once the setting is seen: plain-http requests for the media hosts (Glide, the players' video
     * cache, any HttpURLConnection or OkHttp client) take the local server as their HTTP proxy, which
     * serves them by path; while the setting is unset again, the previous selector decides.
     */
    private static synchronized void installMediaProxy()
    {
        if (sMediaProxy)
        {
            return;
        }
        sMediaProxy = true;
        ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector()
        {
            @Override
            public List<Proxy> select(URI uri)
            {
                String server = localServer();
                String url = uri.toString();
                if (server != null && "http".equalsIgnoreCase(uri.getScheme()) && !toLocalServer(url).equals(url))
                {
                    URI local = URI.create(server);
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                            new InetSocketAddress(local.getHost(), local.getPort())));
                }
                return previous != null ? previous.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe)
            {
                if (previous != null)
                {
                    previous.connectFailed(uri, sa, ioe);
                }
            }
        });
    }

    /**
     * With the setting, a URL on the API host or a media host the code prefixes is moved to the
     * local server, path and query kept; other URLs, and all of them without it, stay as given.
     */
    public static String toLocalServer(String url)
    {
        String server = localServer();
        if (server == null || url == null)
        {
            return url;
        }
        for (String host : HOSTS)
        {
            if (url.equals(host) || url.startsWith(host + "/"))
            {
                return server + url.substring(host.length());
            }
        }
        return url;
    }

    /**
     * 添加基础参数 + url结尾符号补全
     */
    public static String addPublicParams(String url)
    {
        Logger.t("url").d("url=\n" + url);
        // Makes the URL end in '?' or '&' before the fixed pairs are appended, so "a" becomes "a?"
        // and "a?x=1" becomes "a?x=1&".
        if (!url.contains("?"))
        {
            url = url + "?";
        } else if (!url.endsWith("?") && !url.endsWith("&"))
        {
            url = url + "&";
        }
        url += "Platform_type=Android&" +                           //平台
                "use_name=8&" +                                  //产品数字
                "AppVersion=" + AppUtils.getAppVersionName();  //app版本号(字符串)
        Logger.t("url").d("url=\n" + url);
        return url;
    }

    /**
     * 添加自定义参数
     */
    public static String addParams(String url, Map<String, String> params)
    {
        Logger.t("url").d("url=\n" + url);
        String resultURL = url;
        // A null URL or null/empty map returns the input unchanged, with no separator added.
        if (url == null || params == null || params.isEmpty())
        {
            return resultURL;
        }
        if (!resultURL.contains("?"))
        {
            resultURL += "?";
        } else if (!resultURL.endsWith("?") && !resultURL.endsWith("&"))
        {
            resultURL += "&";
        }

        for (Map.Entry<String, String> entry : params.entrySet())
        {
            // Every pair gets a trailing '&', so {k=v} on "a" yields "a?k=v&". Keys and values go
            // in exactly as given.
            resultURL += entry.getKey()+ "=" + entry.getValue() + "&";
        }

        Logger.t("url").d("url=\n" + resultURL);
        return resultURL;
    }

    public static String shouldResAddBaseUrl(String url)
    {
        // Null and "http..." URLs pass through. Relative paths get a leading '/', so "img/a.png"
        // becomes base + "/img/a.png".
        if (null != url && !url.startsWith("http"))
        {
            // A path that already begins with "/" or "\/" gets no extra slash.
            if (!url.startsWith("/") && !url.startsWith("\\/"))
            {
                url = "/" + url;
            }
            url = "http://res.app.example" + url;
        }
        return url;
    }

    public static String shouldIESAPIAddBaseUrl(String url)
    {
        if (null != url && !url.startsWith("http"))
        {
            if (!url.startsWith("/") && !url.startsWith("\\/"))
            {
                url = "/" + url;
            }
            url = "https://api.app.example" + url;
        }
        return url;
    }


    public static String shouldH5AddBaseUrl(String url)
    {
        if (null != url && !url.startsWith("http"))
        {
            if (!url.startsWith("/") && !url.startsWith("\\/"))
            {
                url = "/" + url;
            }
            url = "https://h5.app.example" + url;
        }
        return url;
    }
}
