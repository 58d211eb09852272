/*
 * An X509TrustManager that hands every check to the platform's default trust manager, which each
 * instance looks up once when it is constructed. A certificate failure is rethrown as the same
 * CertificateException object. The compiler lets it through because the overriding methods declare
 * no checked exceptions.
 */
package wgn.api.request;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PlatformTrustManager implements X509TrustManager
{
	private final X509TrustManager mPlatformTrustManager = platformTrustManager();

	private static X509TrustManager platformTrustManager()
	{
		try
		{
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the system's default trusted certificates.
			factory.init((KeyStore) null);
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
		// Reached only when the factory offers no X509TrustManager, so constructing the class
		// fails.
		throw new IllegalStateException("No X509TrustManager available");
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> T rethrow(Throwable t) throws T
	{
		// The cast to T is erased at runtime, so the original checked exception is thrown
		// unchanged. Calling with T as RuntimeException lets the compiler accept this without a
		// throws clause.
		throw (T) t;
	}

	@Override
	public X509Certificate[] getAcceptedIssuers()
	{
		return mPlatformTrustManager.getAcceptedIssuers();
	}
	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
	{
		try
		{
			mPlatformTrustManager.checkServerTrusted(chain, authType);
		}
		catch (CertificateException e)
		{
			throw PlatformTrustManager.<RuntimeException>rethrow(e);
		}
	}
	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
	{
		try
		{
			mPlatformTrustManager.checkClientTrusted(chain, authType);
		}
		catch (CertificateException e)
		{
			throw PlatformTrustManager.<RuntimeException>rethrow(e);
		}
	}
}
