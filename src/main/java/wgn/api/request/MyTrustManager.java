package wgn.api.request;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts the certificates of the given key store (the app's own store): every check is delegated
 * to the X509 trust manager built over that store.
 */
public class MyTrustManager implements X509TrustManager
{
	private final X509TrustManager mKeyStoreTrustManager;

	public MyTrustManager(KeyStore keyStore)
	{
		mKeyStoreTrustManager = keyStoreTrustManager(keyStore);
	}

	private static X509TrustManager keyStoreTrustManager(KeyStore keyStore)
	{
		try
		{
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init(keyStore);
			for (TrustManager manager : factory.getTrustManagers())
			{
				if (manager instanceof X509TrustManager)
				{
					return (X509TrustManager) manager;
				}
			}
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("No X509TrustManager available");
	}

	@Override
	public X509Certificate[] getAcceptedIssuers()
	{
		return mKeyStoreTrustManager.getAcceptedIssuers();
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		mKeyStoreTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		mKeyStoreTrustManager.checkClientTrusted(chain, authType);
	}
}
