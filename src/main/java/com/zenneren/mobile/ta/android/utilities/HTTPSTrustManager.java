package com.zenneren.mobile.ta.android.utilities;

import com.zenneren.mobile.ta.android.TAConfigurations;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HTTPSTrustManager implements X509TrustManager
{

    // Platform hostname verifier, captured before it gets replaced
    private static final HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException
    {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException
    {
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    /**
     * Returns the platform's default X509 trust manager.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException
    {
        try
        {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers())
            {
                if (manager instanceof X509TrustManager)
                {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e)
        {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    private static final X509Certificate[] _AcceptedIssuers = new X509Certificate[]
            {
            };

    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return _AcceptedIssuers;
    }

    /**
     * This method will return a flag to determine if we should allow SSL requests to the given URL.
     * @param url The URL string to be evaluated.
     * @return True if this URL pertains to this application, False otherwise.
     */
    private static boolean allowedSSLUrl(String url)
    {
        if ((null == url) || (url.isEmpty()))
        {
            return false;
        }

        String baseUrl = TAConfigurations.getConfigurations().getString("base_url", "https://transit-api.example/ext_api/");
        String webUrl = TAConfigurations.getConfigurations().getString("web_url", "");


        int scheme = baseUrl.indexOf("://");
        if (-1 != scheme)
        {
            baseUrl = baseUrl.substring(scheme + 3);
        }


        int slash = baseUrl.indexOf("/");
        if (-1 != slash)
        {
            baseUrl = baseUrl.substring(0, slash);
        }


        scheme = webUrl.indexOf("://");
        if (-1 != scheme)
        {
            webUrl = webUrl.substring(scheme + 3);
        }


        slash = webUrl.indexOf("/");
        if (-1 != slash)
        {
            webUrl = webUrl.substring(0, slash);
        }



        if ((url.contains(baseUrl)) || (url.contains(webUrl)) ||
                (url.contains("google")) || (url.contains("crashlytics")) ||
                (url.contains("511")) || (url.contains("mapbox")) ||
                (url.contains("ta-511")) || (url.contains("flurry")) ||
                (url.contains("transit-api")))
        {
            return true;
        }

        return false;
    }

    private static TrustManager[] trustManagers;
    public static void allowAllSSL()
    {
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier()
        {

            @Override
            public boolean verify(String hostname, SSLSession session)
            {
                if (hostname != null)
                {
                    return allowedSSLUrl(hostname) && defaultHostnameVerifier.verify(hostname, session);
                } else
                {
                    return false;
                }
            }

        });

        SSLContext context = null;
        if (trustManagers == null)
        {
            trustManagers = new TrustManager[]{new HTTPSTrustManager()};
        }

        try
        {
            context = SSLContext.getInstance("TLS");
            context.init(null, trustManagers, new SecureRandom());
        } catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        } catch (KeyManagementException e)
        {
            e.printStackTrace();
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());

    }


}
